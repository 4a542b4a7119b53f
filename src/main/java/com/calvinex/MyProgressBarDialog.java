/*
 * A dialog without a title that the user cannot cancel, showing a numbered progress bar during a
 * download.
 */
package com.calvinex;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;

public class MyProgressBarDialog extends Dialog {

    public MyProgressBarDialog(Context context) {
        super(context);
    }

    private NumberProgressBar progressBar;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         // Requested before setContentView, since Android requires window features to be set
         // before content is added.
         requestWindowFeature(Window.FEATURE_NO_TITLE);
         setContentView(R.layout.my_progressbar_dialog);
         setCancelable(false);
         setCanceledOnTouchOutside(false);


         progressBar = (NumberProgressBar) findViewById(R.id.numberbars);
         ((TextView) findViewById(R.id.dialog_title)).setText("正在下载，请稍后...");



     }

    /**
     * Until the dialog is first shown, onCreate has not run and progressBar is still null, so
     * values set before that are dropped, not stored.
     */
    public void setProgress(int progress) {

        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }
}
