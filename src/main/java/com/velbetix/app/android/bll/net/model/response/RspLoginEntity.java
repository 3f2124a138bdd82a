/*
 * Declares nothing of its own; it adds no members to Rspinfo.
 */
package com.velbetix.app.android.bll.net.model.response;

public class RspLoginEntity extends Rspinfo{

}
