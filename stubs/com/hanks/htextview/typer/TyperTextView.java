package com.hanks.htextview.typer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the HTextView library's TyperTextView, which no reachable registry serves. A
 * TextView whose animateText types the text out one character at a time on the main thread.
 */
public class TyperTextView extends TextView {

    private static final long CHAR_DELAY_MS = 50;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TyperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(final CharSequence text) {
        handler.removeCallbacksAndMessages(null);
        setText("");
        handler.post(new Runnable() {
            int typed = 0;

            @Override
            public void run() {
                if (typed < text.length()) {
                    setText(text.subSequence(0, ++typed));
                    handler.postDelayed(this, CHAR_DELAY_MS);
                }
            }
        });
    }
}
