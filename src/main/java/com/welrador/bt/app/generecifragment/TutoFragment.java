package com.welrador.bt.app.generecifragment;

import android.support.v4.app.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrizo.bt.app.R;

/**
 *
 * A fragment showing a tutorial page with an image and a message.
 * */

public class TutoFragment extends Fragment {


    Animation slideUpAnimation;
    Animation fadeInAnimation;
    TextView messageText;
    ImageView imageView;

    // you can set some parameters when you instantiate the fragment
    public static TutoFragment newInstance(int page, int iconToLoad, String message, boolean souldAnimeOnStart) {

        // The arguments bundle lets the fragment rebuild its image, message and animation flag
        // when recreated. "page" is stored but not read by this class.
        Bundle args = new Bundle();
        args.putInt("page", page);
        args.putInt("image", iconToLoad);
        args.putString("message", message);
        args.putBoolean("souldAnimeOnStart", souldAnimeOnStart);
        TutoFragment fragment = new TutoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The arguments set by newInstance are required here; a fragment built without them would fail
     * on getArguments().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_tuto, container, false);

        imageView = (ImageView) root
                .findViewById(R.id.imageTuto);
        messageText = (TextView) root.findViewById(R.id.messageText);
        LinearLayout button = (LinearLayout) root.findViewById(R.id.finishButton);

        imageView.setImageResource(getArguments().getInt("image"));
        messageText.setText(getArguments().getString("message"));

        // When the flag is false the views stay still until startAnimation is called from outside.
        if(getArguments().getBoolean("souldAnimeOnStart")){
            startAnimation();
        }

        button.setOnClickListener(new FinishButtonListener(this));
        return root;
    }

    /**
     * Must only be called after the view is created, since it uses imageView and messageText set
     * in onCreateView(). The message is made visible here, so the layout may start it hidden.
     */
    public void startAnimation(){
        Log.e("playAnimation", "Animation Playing");
        slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);

        imageView.setAnimation(slideUpAnimation);
        messageText.setAnimation(fadeInAnimation);
        messageText.setVisibility(View.VISIBLE);
    }
}
