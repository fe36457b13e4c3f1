/*
 * Shows one study note as an image inside a WebView and lets the user step to the previous or next
 * note; notes whose order is above 105 stay hidden until a purchase is recorded. onCreate reads
 * the note from Intent extras and hands it to showNoteImage. The back and front handlers go
 * through DetailPresenter, whose repository callbacks call showNoteImage again with the
 * neighbouring note. The day, title, contents and order fields hold the note last drawn, and the
 * purchase path reuses them: showNoteImage starts billing, connectedInAppBillingService asks for
 * consent, and onActivityResult records the purchase and redraws.
 */
package com.dradelin.gonin.estate.thirty.days.detail;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dradelin.gonin.estate.thirty.days.R;
import com.dradelin.gonin.estate.thirty.days.data.Info;
import com.dradelin.gonin.estate.thirty.days.databinding.ActivityDetailBinding;
import com.dradelin.gonin.estate.thirty.days.util.BillingActivity;
import com.dradelin.gonin.estate.thirty.days.util.BillingHelper;
import com.dradelin.gonin.estate.thirty.days.util.NotePreference;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends BillingActivity implements DetailContract.View {
    private ActivityDetailBinding mBinding;
    /**
     * Purchase flag store; showNoteImage reads it, and onActivityResult sets it to true after a
     * matching purchase result.
     */
    private Info info;
    private DetailPresenter mDetailPresenter;
    /**
     * These four fields describe the note on screen; showNoteImage overwrites them only when the
     * note passes the purchase check.
     */
    private String day;
    private String title;
    private String contents;
    private String order;
    private boolean visibleClicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_detail);
        mBinding.setActivity(this);
        mDetailPresenter = new DetailPresenter();
        mDetailPresenter.attachView(this);
        // Info has to exist before showNoteImage runs, because showNoteImage calls isPurchased on
        // it.
        info = new Info(this);
        Intent intent = getIntent();
        day = intent.getStringExtra("NoteItemDay");
        title = intent.getStringExtra("NoteItemTitle");
        contents = intent.getStringExtra("NoteItemContents");
        order = intent.getStringExtra("NoteItemOrder");
        // The extras are stored in the fields before this call, so a note held back by the
        // purchase check is still in the fields for the redraw after purchase.
        showNoteImage(day,title,contents,order);
        // FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void connectedInAppBillingService() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DetailActivity.this);
        builder.setMessage("'6일차'부터 컨텐츠는 구매 후 이용하실 수 있습니다. 이후 추가비용은 없으며 기간의 제한도 없습니다.")
                .setCancelable(false)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        billingHelper.buyItem();
                    }
                })
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        billingHelper.disconnectInAppBilling();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 1001 are handled; any other result is ignored.
        if (requestCode == 1001) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            // A result other than RESULT_OK skips the whole block, including the disconnect in
            // finally.
            if (resultCode == RESULT_OK) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    // The purchase counts only when productId equals the expected SKU; any other
                    // product shows the failure toast and leaves the flag unset.
                    if ("com.dradelin.gongin.estate30days".equals(sku)) {
                        showMessage("구매 성공");
                        info.setPurchase(true);
                        // The redraw runs only when the helper's parameter object is a String;
                        // showNoteImage passes the order string when it connects, and the redraw
                        // uses the stored fields.
                        if (billingHelper.getParamObject() instanceof String) {
                            showNoteImage(day,title,contents,order);
                        }
                    } else {
                        showMessage("구매 실패");
                    }
                } catch (JSONException e) {
                    showMessage(e.getMessage());
                } finally {
                    // Billing is disconnected after a success, a SKU mismatch or a JSON error
                    // alike.
                    billingHelper.disconnectInAppBilling();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's reference to this activity.
        mDetailPresenter.detachView();
    }

    public void onBackClicked(View view) {
        // Passes the current note so the repository can find its neighbour; the result comes back
        // through the presenter's onBackSuccess or onBackFailure.
        mDetailPresenter.showBackImage(this,day,title,contents,order);
    }

    public void onFrontClicked(View view) {
        mDetailPresenter.showFrontImage(this,day,title,contents,order);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void showNoteImage(String day, final String title, final String contents, final String order) {
        showProgress();
        // When no purchase is recorded and order parses above 105 (e.g. "106"), a new
        // BillingHelper connects, and the method returns without touching the fields or the page,
        // leaving the progress indicator on. order must be a numeric string, since parseInt throws
        // otherwise.
        if (!info.isPurchased() && Integer.parseInt(order) > 105) {
            billingHelper = new BillingHelper();
            billingHelper.connectInAppBilling(this, order);
            return;
        }
        this.day = day;
        this.title = title;
        this.contents = contents;
        this.order = order;
        // The label drops leading digits from order: below 110 two are dropped ("107" gives "7"),
        // otherwise one ("115" gives "15"). The scroll to the top clears the position left by the
        // previous note.
        if (Integer.parseInt(order) < 110) {
            String number = order.substring(2);
            mBinding.numberText.setText(number);
            mBinding.webView.scrollTo(0, 0);
        } else {
            String number = order.substring(1);
            mBinding.numberText.setText(number);
            mBinding.webView.scrollTo(0, 0);
        }
        // 101 and 130 are the ends of the range: at 101 the previous button is swapped for its
        // layout, at 130 the front button is, and any other order restores both buttons.
        if (Integer.parseInt(order) == 101) {
            mBinding.prevButton.setVisibility(View.GONE);
            mBinding.prevLayout.setVisibility(View.VISIBLE);
        } else if (Integer.parseInt(order) == 130) {
            mBinding.frontButton.setVisibility(View.GONE);
            mBinding.frontLayout.setVisibility(View.VISIBLE);
        } else {
            mBinding.prevButton.setVisibility(View.VISIBLE);
            mBinding.prevLayout.setVisibility(View.GONE);
            mBinding.frontButton.setVisibility(View.VISIBLE);
            mBinding.frontLayout.setVisibility(View.GONE);
        }

        // Order 101 deletes the saved current note and sets history to false; any other order
        // saves this note as current and sets history to true.
        if (Integer.parseInt(order) == 101) {
            NotePreference.deleteCurrentNote(DetailActivity.this);
            NotePreference.setHistory(DetailActivity.this, false);
        } else {
            NotePreference.setCurrentNote(DetailActivity.this, day, title, contents, order);
            NotePreference.setHistory(DetailActivity.this, true);
        }
        WebSettings settings = mBinding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        // CustomWebClient hides the progress indicator when the page finishes loading.
        mBinding.webView.setWebViewClient(new CustomWebClient());
        // contents is used as the image URL; with a null base URL, the page is built only from the
        // string that createHtmlBody returns.
        mBinding.webView.loadDataWithBaseURL(null, createHtmlBody(contents), "text/html", "utf-8", null);
    }

    @Override
    public void showProgress() {
        mBinding.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mBinding.progress.setVisibility(View.GONE);

    }

    @Override
    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    /**
     * Wraps the image URL in a minimal HTML page whose single img spans the WebView width, e.g.
     * "a.png" becomes an img with src='a.png' and width='100%'.
     */
    private String createHtmlBody(String imageUrl) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<?xml version='1.0' encoding='UTF-8' ?>");
        buffer.append("<html><head>");
        buffer.append("<head><body>");
        buffer.append("<img src='").append(imageUrl).append("' width='100%'>");
        buffer.append("</body></html>");
        return buffer.toString();
    }

    /**
     * Ends the progress that showNoteImage started, once the WebView reports the page loaded.
     */
    private class CustomWebClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideProgress();
        }
    }
}
