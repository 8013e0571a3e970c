/*
 * Holds at most one Dialog in an eagerly created instance; dismissDialog closes it if present and
 * clears the reference, so a second call does nothing.
 */
package com.oblalix.jjk.utils;

import android.app.Dialog;

public class DialogManager {
    private static DialogManager instance = new DialogManager();
    private Dialog dialog ;
    public static DialogManager getInstance(){
        return instance;
    }

    private DialogManager(){
    }

    public void dismissDialog(){
        if(dialog!=null){
            dialog.dismiss();
            dialog = null;
        }
    }
}
