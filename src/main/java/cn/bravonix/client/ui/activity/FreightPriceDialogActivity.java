/*
 * Lets the user pick a freight option from the current city's remark config, enter a price, and
 * attach a photo that must finish uploading before a result is returned. Callers launch it with
 * start and read the outcome with parseResult from their own onActivityResult. A photo picked
 * through ImageUtil.GetPic is sent by uploadImage, which stores the server's file path in
 * remarkMessage. resetImage and each new upload bump uploadGeneration so that older responses are
 * ignored. The next-step button returns remarkMessage only after an item is chosen, the upload has
 * a path, and the price is not below the item's number.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import client.bravonix.cn.lib_http.ImageOkHttpClient;
import client.bravonix.cn.lib_http.bean.MyHttpParams;
import client.bravonix.cn.lib_image.imageutil.ImageLoad;
import client.bravonix.cn.lib_image.imageutil.ImageUtil;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.mode.RemarkItemInfo;
import cn.bravonix.client.mode.RemarkMessage;
import cn.bravonix.client.network.BRURL;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageCityData;
import cn.bravonix.client.ui.view.ImageProgressView;
import cn.bravonix.client.ui.view.RemarkItemList;
import cn.bravonix.client.ui.view.SoftInputView;
import cn.bravonix.client.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FreightPriceDialogActivity extends Activity {


    /**
     * Key under which the chosen RemarkMessage travels back in the result Intent; parseResult
     * reads the same key.
     */
    private static final String EXTRA_BACK_MESSAGE = "BackMessageTAG";

    /**
     * Request code used by start; parseResult ignores results for any other code.
     */
    public static final int REQUEST_CODE = 999;
    private ImageProgressView imageProgressView;
    private EditText priceEdit;
    private ImageView deleteImage;
    private ImageView closeImage;
    private SoftInputView softInputView;
    private ScrollView scrollView;
    private LinearLayout areaLayout;
    private TextView descriptionText;
    private RemarkItemList remarkItemList;

    //判断键盘是否显示
    private boolean isKeyboardShown;
    private Button nextStepButton;

    /**
     * Null until the user taps an item in remarkItemList; while it is null the next-step button
     * does nothing.
     */
    private RemarkItemInfo selectedRemarkItem;
    /**
     * Created in onCreate and filled step by step: imageUrl by a parsed upload response, price and
     * index on next step.
     */
    private RemarkMessage remarkMessage;
    // Incremented on every upload start and reset, so only the latest upload response is applied.
    private int uploadGeneration;


    /**
     * Returns silently when the current city or its carringType config is missing, so start opens
     * the dialog only when that config exists.
     */
    public static final void start(Activity activity) {
        CityData.CityEntity entity = new StorageCityData().findCurrentCity(false);
        if (entity == null || entity.remarkinfoConfig == null || entity.remarkinfoConfig.carringType == null)
            return;

        Intent intent = new Intent(activity, FreightPriceDialogActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
        activity.overridePendingTransition(R.anim.activity_popup_push_bottom_in, R.anim.activity_popup_push_bottom_old);
    }

    public static RemarkMessage parseResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so canceled results, other request codes and a missing Intent
        // all yield null.
        if (-1 != resultCode || requestCode != REQUEST_CODE || data == null)
            return null;

        return (RemarkMessage) data.getParcelableExtra(EXTRA_BACK_MESSAGE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_freightprice);

        imageProgressView = (ImageProgressView) findViewById(R.id.pic);
        priceEdit = (EditText) findViewById(R.id.edit);
        deleteImage = (ImageView) findViewById(R.id.del);
        closeImage = (ImageView) findViewById(R.id.close);
        softInputView = (SoftInputView) findViewById(R.id.softinputview);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        areaLayout = (LinearLayout) findViewById(R.id.area);
        descriptionText = (TextView) findViewById(R.id.des);
        nextStepButton = (Button) findViewById(R.id.next_step);
        remarkItemList = (RemarkItemList) findViewById(R.id.volume_layout);
        remarkMessage = new RemarkMessage();

        CityData.CityEntity entity = new StorageCityData().findCurrentCity(false);
        if (entity != null && entity.remarkinfoConfig != null && entity.remarkinfoConfig.carringType != null) {
            if (entity.remarkinfoConfig.carringType.subCarringType != null) {
                // The list is built only when subCarringType exists; otherwise no item can be
                // selected and next step stays inert.
                remarkItemList.initviews(entity.remarkinfoConfig.carringType.subCarringType, new RemarkItemList.OnRemarkListClickListener() {
                    @Override
                    public void onRemarkListClickListener(RemarkItemInfo item) {
                        selectedRemarkItem = item;
                        // The hint fills the freight_price_hint format with the item's
                        // description, which next step also parses as the minimum price.
                        priceEdit.setHint(String.format(getResources().getString(R.string.freight_price_hint), selectedRemarkItem.getRemarkDescrip()));
                        // The price copied here is provisional; next step overwrites it with the
                        // field's text at that moment.
                        remarkMessage.price = priceEdit.getText().toString();
                    }
                });
            }
        }

        if (entity != null && entity.remarkinfoConfig != null && entity.remarkinfoConfig.carringType != null && entity.remarkinfoConfig.carringType.unitPrice != null) {
            String content = getResources().getString(R.string.freight_price);
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(content);
            ForegroundColorSpan blackSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_sub));
            ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.remind));
            // Fixed character offsets: content must have at least 20 characters or setSpan throws;
            // characters 6 to 19 get the remind color and everything from 20 on gets text_sub.
            spanBuilder.setSpan(redSpan, 6, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(blackSpan, 20, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descriptionText.setText(spanBuilder);
        }

        descriptionText.requestFocus();

        nextStepButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (selectedRemarkItem == null)
                    return;

                try {

                    // imageUrl is set only by a parsed upload response and is cleared by a reset
                    // or a new pick, so this blocks both a missing photo and one still uploading.
                    if (remarkMessage.imageUrl == null) {

                        CommonUtils.showToast("请保证图片已经上传");
                        return;
                    }

                    String price = priceEdit.getText().toString();

                    // Both strings must be whole numbers; an empty or non-numeric value throws
                    // NumberFormatException into the catch below. With a suggested value of 50,
                    // entering 40 shows the low-price toast and returns, while 60 sends the result
                    // back.
                    if (Integer.parseInt(price) < Integer.parseInt(selectedRemarkItem.getRemarkDescrip())) {

                        CommonUtils.showToast("价格不能比建议价格低");
                        return;
                    }

                    remarkMessage.price = price;
                    remarkMessage.index = remarkItemList.getSelectIndex();
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_BACK_MESSAGE, remarkMessage);
                    // -1 is RESULT_OK, the value parseResult checks for.
                    setResult(-1, intent);
                    finish();
                    // The exit transition is set right after finish so it applies to this close.
                    exitAnimation();
                } catch (Exception e) {
                    CommonUtils.showToast("请选择正确的价格");
                }

            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                exitAnimation();
            }
        });

        // Records keyboard visibility for onBackPressed. When the keyboard shows, the area block
        // is hidden and the scroll view jumps to the bottom, and when it hides the block comes
        // back.
        softInputView.setOnSizeChangedListener(new SoftInputView.OnSizeChangedListener() {

            @Override
            public void onSizeChanged(boolean isShown) {
                isKeyboardShown = isShown;
                if (isShown) {

                    // The changes are posted so they run on a later pass of the main loop instead
                    // of inside the size-change callback.
                    areaLayout.post(new Runnable() {

                        @Override
                        public void run() {
                            areaLayout.setVisibility(View.GONE);
                        }
                    });

                    scrollView.post(new Runnable() {

                        @Override
                        public void run() {
                            scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });


                } else {

                    areaLayout.post(new Runnable() {

                        @Override
                        public void run() {
                            areaLayout.setVisibility(View.VISIBLE);
                        }
                    });

                }
            }
        });

        imageProgressView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag holds the local file URL of the current photo. Null means there is no
                // photo, so a tap starts picking one; otherwise the single photo opens in the
                // gallery.
                if (imageProgressView.getTag() == null) {

                    ImageUtil.GetPic.action(FreightPriceDialogActivity.this, false, false);
                } else {
                    ArrayList<String> listURl=new ArrayList<String>();
                    listURl.add((String)imageProgressView.getTag());
                    MyGalleryUrlActivity.start(FreightPriceDialogActivity.this, listURl);
                }
            }
        });


        deleteImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resetImage();
            }
        });
    }


    private void exitAnimation() {
        overridePendingTransition(R.anim.activity_popup_push_bottom_old, R.anim.activity_popup_push_bottom_out);
    }

    //重置操作
    private void resetImage() {

        // Returns the picker to its empty state: hides delete, restores the placeholder, and
        // clears the tag and the uploaded path so next step is blocked again.
        deleteImage.setVisibility(View.GONE);
        imageProgressView.setImageResource(R.drawable.camera_add_photo);
        imageProgressView.setTag(null);
        remarkMessage.imageUrl = null;
        // Any upload still running for the old photo now fails the generation check in its
        // response callback.
        uploadGeneration++;
        imageProgressView.uploadImageStatus.status = 0;
        imageProgressView.update();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (!isKeyboardShown) {

            exitAnimation();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result is handed to the picker helper with a listener; the request-code 99 check
        // below runs independently of it.
        ImageUtil.GetPic.onGetPicByResult(this, requestCode, resultCode, data,

                new ImageUtil.GetPic.OnImageGetListener() {

                    @Override
                    public void onImageGetListener(List<String> list) {

                        if (list != null && list.size() > 0) {
                            String url = "file://" + list.get(0);
                            ImageLoad.loadLocalImage(getApplicationContext(), imageProgressView, url);
                            imageProgressView.setTag(url);
                            deleteImage.setVisibility(View.VISIBLE);
                            // The previous upload path is cleared at once so next step waits for
                            // this photo's upload.
                            remarkMessage.imageUrl = null;
                            uploadImage(list.get(0));
                        }
                    }

                });

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // A successful result with request code 99 goes through resetImage, the same path
                // the delete button takes.
                case (99):
                    //删除图片
                    resetImage();
                    break;
            }
        }
    }

    /***
     * 上传图片
     */
    private void uploadImage(String path) {

        String fileName = null;

        String strs[] = path.split("/");

        if (strs != null && strs.length > 0) {

            fileName = strs[strs.length - 1];
        }

        if (fileName == null) {

        }

        // Status values set on uploadImageStatus in this method: 1 when the upload starts, 2 with
        // each progress report, 3 on a response, 4 if that response cannot be parsed, and 0 when
        // it is null; update redraws after each change.
        imageProgressView.uploadImageStatus.status = 1;
        imageProgressView.update();
        // The generation is captured before the request so the response callback can compare it
        // with the counter at that later time.
        final int generation = ++uploadGeneration;

        String url = BRURL.uploadGoodsImgUrl;

        MyHttpParams params = new MyHttpParams();
        // The local path goes under the image key, and the shared RequestParams are added to the
        // same parameter set.
        params.put("image", path);
        RequestParams reqParams = new RequestParams();
        params.put(reqParams);

        ImageOkHttpClient.uploadImage(url, params,
                new ImageOkHttpClient.OnHttpResponseListener() {

                    @Override
                    public void onHttpResponseListener(String response) {

                        // A pick or reset since this upload started makes the response stale, so
                        // it is dropped without touching the view.
                        if (generation != uploadGeneration)
                            return;

                        if (response != null) {

                            imageProgressView.uploadImageStatus.status = 3;
                            try {

                                // Expects a data object with a filepath string; bad JSON or a
                                // missing key lands in the catch, which leaves imageUrl null and
                                // turns status 3 into 4.
                                JSONObject jsonObject = new JSONObject(response);
                                JSONObject imageJsonObject = jsonObject.getJSONObject("data");
                                remarkMessage.imageUrl = imageJsonObject.getString("filepath");
                            } catch (Exception e) {

                                e.printStackTrace();
                                imageProgressView.uploadImageStatus.status = 4;
                            }
                        } else {

                            imageProgressView.uploadImageStatus.status = 0;
                        }
                        imageProgressView.update();
                    }
                }, new ImageOkHttpClient.ProgressRequestListener() {

                    @Override
                    public void onRequestProgress(int progress, boolean done) {

                        imageProgressView.uploadImageStatus.status = 2;
                        imageProgressView.uploadImageStatus.progress = progress;
                        imageProgressView.update();
                    }
                });

    }
}
