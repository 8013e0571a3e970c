/*
 * Holds one share flag, written by setShareAction, read by isbShare, initially false.
 */
package com.brarilin.ui.js;

public class JJKWebShareEvent {

    private boolean bShare;

    public void setShareAction(boolean bShare){
        this.bShare = bShare;
    }

    public boolean isbShare() {
        return bShare;
    }
}
