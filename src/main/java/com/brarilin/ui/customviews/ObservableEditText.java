/*
 * EditText that reports input events to outside listeners. The back key is reported before the IME
 * handles it; that key, focus changes and completed pastes go to an InputListener, and size
 * changes go to a SizeChangedListener. Each listener is optional and set on its own. With none
 * set, every override just keeps the EditText behaviour. The widget also keeps the last context
 * menu and action mode it created.
 */
package com.brarilin.ui.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class ObservableEditText extends EditText {
    private SizeChangedListener sizeListener;
    private InputListener inputListener;
    private ActionMode actionMode;  
    public interface SizeChangedListener{
        public void onSizeChanged2(View v, int w, int h, int oldw, int oldh);
    }
    
    public interface InputListener {
        public void onBackPressed();  
        public void onFocusChanged2(boolean focused); 
        public void onPaste();
    }
    
    public ObservableEditText(Context context) {
        super(context);
    }

    public ObservableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);  
    }

    public ObservableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public void setListener(InputListener listener) {
        this.inputListener = listener;
    }
    
    public void setSizeChangedListener(SizeChangedListener listener) {
        this.sizeListener = listener;
    }
    
    @Override  
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        boolean handled = false;
        // With an InputListener set, the back key is consumed on both down and up, so the IME
        // never receives it. The listener fires once, on the up event; without a listener the
        // superclass decides.
        if(keyCode == KeyEvent.KEYCODE_BACK && inputListener != null) {
            if(event.getAction() == KeyEvent.ACTION_UP) {
                inputListener.onBackPressed();
            }
            handled = true;
        }else {
            handled = super.onKeyPreIme(keyCode, event);
        }
        return handled;
     }
    
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if(inputListener != null) {  //通知focus变化
            // Runs before the superclass update, so the listener is told of the change before
            // EditText handles it.
            inputListener.onFocusChanged2(focused);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Paste is reported only after the superclass performs it and returns true, so the pasted
        // text is already in the field when the listener runs.
        boolean consumed = super.onTextContextMenuItem(id);
        if(consumed && id == android.R.id.paste) {
            if(inputListener != null) {
                inputListener.onPaste();
            }
        }
        return consumed;
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Calling super first means the view's new size is in place when the listener reads it.
        super.onSizeChanged(w, h, oldw, oldh);
        if(sizeListener != null) {
            sizeListener.onSizeChanged2(this, w, h, oldw, oldh);
        }
    }
    
    ContextMenu contextMenu;
    @Override
    public void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
        contextMenu = menu;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        actionMode = super.startActionMode(callback);
        return actionMode;  
    }
}
