/*
 * A feedback form screen where the user picks one of eight category buttons, types content and a
 * phone number, may attach one uploaded image, and submits through the view model. Category clicks
 * go through select, which stores the title and checks only the clicked button. Both text fields
 * report edits to this activity as a TextWatcher, and checkButton enables submit only when both
 * are filled. Choosing a photo starts a picker, and the result is uploaded straight away. The
 * returned URL is kept in fileUrl, previewed, and read again when submit is pressed.
 */
package com.velvera.live.main.mine.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.im.ImApi;
import app.media.ImageLoader;

import com.solrenor.im.view.CommButton;
import com.solrenor.im.view.FeedButton;
import com.solrenor.lib.http.api.been.UpLoadBean;
import com.velvera.base.activity.BaseStatefulActivity;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;

public final class FeedbackActivity extends BaseStatefulActivity<FeedbackViewModel> implements TextWatcher {

    public static final Companion Companion = new Companion();

    /**
     * Passed to startActivityForResult and matched again in onActivityResult to recognise the
     * picker's result.
     */
    public final int REQUEST_CODE_PHOTO = 1014;
    /**
     * Filled in onCreate with the eight category buttons in layout order; select walks the whole
     * list to set each button's checked state.
     */
    public final List<FeedButton> titleList = new ArrayList<>();
    /**
     * Stays empty until a category is chosen, and is sent as is, so a submission without a choice
     * sends an empty title.
     */
    public String feedTitle = "";
    /**
     * URL returned by the last successful upload; empty or null means no attachment is sent.
     */
    public String fileUrl = "";

    public static final class Companion {
        /**
         * A null context is ignored; otherwise the screen starts with a plain intent carrying no
         * extras.
         */
        public static void start(Context context) {
            if (context != null) {
                context.startActivity(new Intent(context, FeedbackActivity.class));
            }
        }
    }

    public final String getFeedTitle() {
        return feedTitle;
    }

    public final void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }

    public final String getFileUrl() {
        return fileUrl;
    }

    public final void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public final List<FeedButton> getTitleList() {
        return titleList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_feedback);

        titleList.add((FeedButton) findViewById(R.id.feedButton1));
        titleList.add((FeedButton) findViewById(R.id.feedButton2));
        titleList.add((FeedButton) findViewById(R.id.feedButton3));
        titleList.add((FeedButton) findViewById(R.id.feedButton4));
        titleList.add((FeedButton) findViewById(R.id.feedButton5));
        titleList.add((FeedButton) findViewById(R.id.feedButton6));
        titleList.add((FeedButton) findViewById(R.id.feedButton7));
        titleList.add((FeedButton) findViewById(R.id.feedButton8));

        // Each listener captures its own button, so a click selects exactly the button that was
        // pressed.
        for (FeedButton feedButton : titleList) {
            feedButton.setOnClickListener(view -> {
                select(feedButton);
            });
        }
        ((EditText) findViewById(R.id.etContent)).addTextChangedListener(this);
        ((EditText) findViewById(R.id.editPhone)).addTextChangedListener(this);
        ((CommButton) findViewById(R.id.btnSubmit)).setOnClickListener(view -> {
            // The fields are read at click time, so the request always carries the current text,
            // not a cached copy.
            String content = ((EditText) findViewById(R.id.etContent)).getText().toString();
            String phone = ((EditText) findViewById(R.id.editPhone)).getText().toString();
            List<String> files = new ArrayList<>();
            // The attachment list holds either zero or one URL.
            if (!TextUtils.isEmpty(fileUrl)) {
                files.add(fileUrl);
            }
            viewModel.feedback(content, phone, feedTitle, files);
        });
        ((RelativeLayout) findViewById(R.id.selectPhoto)).setOnClickListener(view -> {
            selectPhoto();
        });
    }


    /**
     * Makes the categories single-choice: the clicked button is checked and the other seven are
     * unchecked.
     */
    private void select(FeedButton feedButton) {
        feedTitle = feedButton.getTitle();
        for (FeedButton button : titleList) {
            button.setChecked(feedButton.equals(button));
        }
    }



    private void selectPhoto() {

        // Opens a content picker limited to image types and to items that can be opened as a
        // stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_CODE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("=============>" + requestCode + "======>" + requestCode);
        // Only this screen's photo request code with a non-null data intent and URI leads to an
        // upload.
        if (requestCode == REQUEST_CODE_PHOTO && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                uploadHeadImg(uri);
            }
        }
    }

    private void uploadHeadImg(Uri uri) {
        // A null observable means no upload was started, and the method returns without changing
        // anything.
        Observable<UpLoadBean> observable = ImApi.getInstance().uploadFile(uri);
        if (observable == null) {
            return;
        }
        observable.subscribe(new Observer<UpLoadBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Failures are only printed, so fileUrl and the preview keep any earlier
                // attachment.
                System.out.println("=========>" + (e != null ? e.toString() : null));
            }

            @Override
            public void onNext(UpLoadBean t) {
                System.out.println("=========>" + (t != null ? t.getFileurl() : null));
                // A null bean stores null here, which the submit handler treats the same as no
                // file.
                fileUrl = t != null ? t.getFileurl() : null;
                ImageView imgFeedBack = (ImageView) findViewById(R.id.imgFeedBack);
                ImageLoader.loadImage(imgFeedBack, fileUrl);
                // The preview stays hidden until an upload has succeeded.
                FunctionKt.visible(imgFeedBack);
            }
        });
    }

    /**
     * Enables submit only when both fields are non-empty; for example, content "hi" with an empty
     * phone keeps it disabled, while whitespace still counts as text.
     */
    private void checkButton() {
        String content = ((EditText) findViewById(R.id.etContent)).getText().toString();
        String phone = ((EditText) findViewById(R.id.editPhone)).getText().toString();
        ((CommButton) findViewById(R.id.btnSubmit)).setEnable(!content.isEmpty() && !phone.isEmpty());
    }

    @Override
    public void afterTextChanged(Editable s) {
        checkButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
