/*
 * Rating prompt that lets the user pick one to five stars and then either opens the store page or
 * sends feedback by email. Each star click sets the rating field, swaps the picture and texts, and
 * calls updateStars to repaint the stars and relabel the submit button. The submit click then
 * branches on that same rating. A rating of 4 or more opens the store page and records a rated
 * flag in the "APP" preferences, 1 to 3 opens an email chooser, and 0 shakes the rating bar.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.calravik.app.R;

public final class RateDialog extends Dialog implements View.OnClickListener {

    /**
     * Number of stars chosen: 0 until a star is clicked, otherwise 1 to 5. Both updateStars and
     * the submit branch read it.
     */
    public int rating;
    public final Activity activity;
    public final TextView submitButton;
    public final ViewGroup ratingBar;
    public final ImageView lottieView;
    public final TextView titleView;
    public final TextView messageView;
    /**
     * Always false, since it is final and the constructor sets it so, which means sending feedback
     * dismisses the dialog rather than finishing the activity.
     */
    public final boolean finishOnSend;
    /**
     * Index i holds star i+1, which updateStars relies on to fill the first rating stars in order.
     */
    public final ImageView[] stars = new ImageView[5];

    public RateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        finishOnSend = false;
        setContentView(R.layout.dialog_rate);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT layout values, so the window is full
        // width and as tall as its content.
        getWindow().setLayout(-1, -2);
        submitButton = findViewById(R.id.tvSubmit);
        ratingBar = findViewById(R.id.eRatingBar);
        submitButton.setOnClickListener(this);
        lottieView = findViewById(R.id.lottie);
        titleView = findViewById(R.id.tvTitle);
        messageView = findViewById(R.id.tvRate);

        ImageView star1 = findViewById(R.id.iStar1);
        ImageView star2 = findViewById(R.id.iStar2);
        ImageView star3 = findViewById(R.id.iStar3);
        ImageView star4 = findViewById(R.id.iStar4);
        ImageView star5 = findViewById(R.id.iStar5);

        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);

        stars[0] = star1;
        stars[1] = star2;
        stars[2] = star3;
        stars[3] = star4;
        stars[4] = star5;
        // The rating bar shakes once when the dialog is built, before any star is chosen.
        ratingBar.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));

        rating = 0;
    }

    /**
     * Fills the stars whose index is below rating and outlines the rest. For example, rating 3
     * fills stars[0] to stars[2] and outlines stars[3] and stars[4], and since 3 < 4 the button
     * shows the feedback label.
     */
    public final void updateStars() {
        for (int i = 0; i < stars.length; i++) {
            if (i < rating) {
                stars[i].setImageResource(R.drawable.ic_star_one);
            } else {
                stars[i].setImageResource(R.drawable.ic_round_star);
            }
        }
        if (rating < 4) {
            submitButton.setText(R.string.feedback);
        } else {
            submitButton.setText(R.string.Submit);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSubmit:
                // The threshold 4 matches updateStars, so the button label and the action taken
                // agree.
                if (rating >= 4) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.calravik.app")));
                    SharedPreferences.Editor sp_rate = activity.getSharedPreferences("APP", Context.MODE_PRIVATE).edit();
                    sp_rate.putBoolean("is_rated_2", true);
                    // apply writes in the background, so the flag is saved after the store page
                    // has already been started.
                    sp_rate.apply();
                    dismiss();
                } else if (rating > 0) {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{activity.getResources().getString(R.string.feedback)});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                    activity.startActivity(Intent.createChooser(emailIntent, "Send Email"));
                    if (finishOnSend) {
                        activity.finish();
                    } else {
                        dismiss();
                    }
                } else {
                    // no star chosen yet: shake the rating bar
                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    ratingBar.startAnimation(shake);
                }
                break;
            case R.id.iStar1:
                rating = 1;
                lottieView.setImageResource(R.drawable.rate_1);
                titleView.setText(getContext().getResources().getString(R.string.rating_title_1));
                messageView.setText(getContext().getResources().getString(R.string.rating_text_1));
                updateStars();
                break;
            // Ratings 1 to 3 share the first title and text; only the picture differs.
            case R.id.iStar2:
                rating = 2;
                lottieView.setImageResource(R.drawable.rate_2);
                titleView.setText(getContext().getResources().getString(R.string.rating_title_1));
                messageView.setText(getContext().getResources().getString(R.string.rating_text_1));
                updateStars();
                break;
            case R.id.iStar3:
                rating = 3;
                lottieView.setImageResource(R.drawable.rate_3);
                titleView.setText(getContext().getResources().getString(R.string.rating_title_1));
                messageView.setText(getContext().getResources().getString(R.string.rating_text_1));
                updateStars();
                break;
            // Ratings 4 and 5 share the second title and the fourth text string.
            case R.id.iStar4:
                rating = 4;
                lottieView.setImageResource(R.drawable.rate_4);
                titleView.setText(getContext().getResources().getString(R.string.rating_title_2));
                messageView.setText(getContext().getResources().getString(R.string.rating_text_4));
                updateStars();
                break;
            case R.id.iStar5:
                rating = 5;
                lottieView.setImageResource(R.drawable.rate_5);
                titleView.setText(getContext().getResources().getString(R.string.rating_title_2));
                messageView.setText(getContext().getResources().getString(R.string.rating_text_4));
                updateStars();
                break;
        }
    }
}
