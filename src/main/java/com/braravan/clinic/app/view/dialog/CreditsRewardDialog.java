/*
 * Shows a centered dialog with a title and a credit score. Both values come in through the public
 * constructor and are written into the views once onCreate has set and bound the layout. The score
 * text is built by using a string resource as a format.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;

public class CreditsRewardDialog extends Dialog {


    @BindView(R.id.tv_title)
    TextView m_tvTitle;
    @BindView(R.id.tv_score)
    TextView m_tvScore;
    private String title;
    private int score;

    /**
     * Removes the decor view's padding so the layout reaches the window edges, and centers the
     * window.
     */
    private void applyWindowStyle() {

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        wlp.gravity = Gravity.CENTER;
        window.setAttributes(wlp);
    }

    /**
     * mScoreFormat must take a single int. With a format holding one %d and a score of 20, the
     * text shows 20 in its place.
     */
    private void updateContent() {

        m_tvTitle.setText(this.title);
        m_tvScore.setText(String.format(mScoreFormat, this.score));
    }

    /**
     * Filled by the binding when bind runs in onCreate, before updateContent reads it.
     */
    @BindString(R.string.credits_reward)
    String mScoreFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_credits_reward);
        // bind must follow setContentView, since it looks the views up in the dialog's window.
        ButterKnife.bind(this);

        applyWindowStyle();
        updateContent();
    }

    protected CreditsRewardDialog() {
        super(null);
    }

    /**
     * Title and score are only stored here; they reach the views when onCreate runs as the dialog
     * is first shown.
     */
    public CreditsRewardDialog(Context context, String title, int score) {
        super(context);
        this.title = title;
        this.score = score;
    }
}
