/*
 * A button that toggles between an editing and a normal state on each click. It is labelled 编辑
 * when normal and 完成 while editing, and tells a registered EditCallBack which state it entered.
 */
package com.mivinex.app.qhmott.ui.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class EditButton extends Button{

    public EditButton(Context context) {
        super(context);
        // Field initializers run after super() and before init(), so the click listener exists
        // when init registers it.
        init();
    }

    public EditButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private boolean isEdit = false;

    public boolean isEditing(){
        return isEdit;
    }

    private Paint mPaint;

    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The state flips even with no callback set, but the label changes and the callbacks
            // run only when one is set.
            isEdit = !isEdit;
            //改变按钮状态
            if (callBack != null){
                if (isEdit) {
                    callBack.editState();
                    setText("完成");
                } else {
                    callBack.standState();
                    setText("编辑");
                }
            }
        }
    };

    private EditCallBack callBack;

    private void init(){
        setOnClickListener(listener);
        setText("编辑");
    }

    public void setCallBack(EditCallBack callBack){
        this.callBack = callBack;
    }

    public interface EditCallBack{
        void editState();
        void standState();
    }
}
