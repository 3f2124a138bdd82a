/*
 * Forwards a click on an order's pay button to the list adapter's OnPayClickListener, passing the
 * row position captured when the row was bound.
 */
package com.velbetix.app.android.bll.adapter;

import android.view.View;

class PayClickListener implements View.OnClickListener {

     private final int position;

     PayClickListener(OrderListAdapter adapter, int position) {
         this.adapter = adapter;
         this.position = position;
     }

     @Override
     public void onClick(View view) {
         // The adapter's listener is read at click time, so it must be non-null when the button is
         // pressed.
         adapter.listener.onPayClick(position);
     }

     final OrderListAdapter adapter;
 }
