/*
 * Click listener that ignores clicks. Attaching it makes a view clickable, so taps on that view
 * stop there.
 */
package com.velbetix.app.android.bll.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

     NoOpClickListener(CarsAreaProvinceAdapter adapter) {
         this.adapter = adapter;
     }

     @Override
     public void onClick(View view) {
         // do nothing
     }

     final CarsAreaProvinceAdapter adapter;
 }
