/*
 * Shows the note list and locks notes beyond a cut-off behind a one-time in-app purchase. Startup
 * runs in order: onCreate attaches a NotePresenter, may show the last-read note, then connects
 * billing. When billing connects, connectedInAppBillingService either offers the purchase or
 * queries price and ownership on a background task. That task's onPostExecute builds the adapter
 * and asks the presenter for notes, which come back through showNotes. A row click opens
 * DetailActivity with the note's fields as extras, unless the note is locked for an unpurchased
 * user.
 */
package com.dradelin.gonin.estate.thirty.days.note;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dradelin.gonin.estate.thirty.days.R;
import com.dradelin.gonin.estate.thirty.days.data.Info;
import com.dradelin.gonin.estate.thirty.days.data.Note;
import com.dradelin.gonin.estate.thirty.days.databinding.ActivityNoteBinding;
import com.dradelin.gonin.estate.thirty.days.detail.DetailActivity;
import com.dradelin.gonin.estate.thirty.days.util.BillingActivity;
import com.dradelin.gonin.estate.thirty.days.util.BillingHelper;
import com.dradelin.gonin.estate.thirty.days.util.FragmentUtil;
import com.dradelin.gonin.estate.thirty.days.util.NotePreference;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NoteActivity extends BillingActivity implements NoteItemListener, NoteContract.View {

    /**
     * Extra keys for the note fields sent to DetailActivity; the order is sent as a String.
     */
    public static final String NOTE_ITEM_DAY       = "NoteItemDay";
    public static final String NOTE_ITEM_TITLE     = "NoteItemTitle";
    public static final String NOTE_ITEM_ORDER     = "NoteItemOrder";
    public static final String NOTE_ITEM_CONTENTS  = "NoteItemContents";

    private ActivityNoteBinding mBinding;
    private NoteRecyclerAdapter mAdapter;
    private NotePresenter mNotePresenter;
    /**
     * Created in initList; showNotes appends into it and hands it to the binding.
     */
    private ObservableArrayList<Note> noteList;

    /**
     * Created in initialize; the billing task writes the price and purchase flag to it, and clicks
     * read the flag.
     */
    private Info info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_note);
        mNotePresenter = new NotePresenter();
        // Must attach before initNote, because getCurrentDialog calls back into this view.
        mNotePresenter.attachView(this);

        initNote();
        // Notes are not loaded here; the list is built only after billing connects and the
        // background query finishes.
        initialize();
    }

    private void initialize() {

        info = new Info(this);

        // billingHelper is a field inherited from BillingActivity; the flow continues in the
        // connectedInAppBillingService override.
        billingHelper = new BillingHelper();
        billingHelper.connectInAppBilling(this);

        mBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds a details query for a single product id and runs it off the main thread.
     */
    private void setItemList() {

        ArrayList<String> skuList = new ArrayList<> ();
        // The same id is matched against the details list, the owned list and the purchase result
        // below.
        skuList.add("com.dradelin.gongin.estate30days");

        Bundle querySkuDetails = new Bundle();
        querySkuDetails.putStringArrayList("ITEM_ID_LIST", skuList);

        new InAppBillingAsyncTask().execute(querySkuDetails);
    }

    /**
     * The lint warning is suppressed; this inner class keeps a reference to the activity while it
     * runs.
     */
    @SuppressLint("StaticFieldLeak")
    protected class InAppBillingAsyncTask extends AsyncTask<Bundle, Void, ArrayList<String>> {

        @Override
        protected ArrayList<String> doInBackground(Bundle[] params) {

            try {
                // params[0] is the Bundle built in setItemList.
                Bundle skuDetails = billingHelper.getSkuDetails(params[0]);
                int responseCode = skuDetails.getInt("RESPONSE_CODE");
                // A code of 0 is taken as success for both queries; any other code here skips the
                // price lookup but still checks purchases.
                if (responseCode == 0) {
                    ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

                    for (String thisResponse : responseList) {
                        JSONObject object = new JSONObject(thisResponse);
                        String sku = object.getString("productId");
                        if ("com.dradelin.gongin.estate30days".equals(sku)) {
                            // Only the matching product's price is stored; other entries are
                            // skipped.
                            info.setPrice(object.getString("price"));
                        }
                    }
                }


                Bundle ownedItems = billingHelper.getPurchases();
                responseCode = ownedItems.getInt("RESPONSE_CODE");
                if (responseCode == 0) {
                    // Owned product ids go to onPostExecute; a non-zero code or any exception
                    // yields null instead.
                    return ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                } else {
                    showMessage("구글의 결제 시스템을 이용할 수 없습니다. 현재 휴대폰이 구글 계정에 로그인이 되어 있는지 확인 후 재시도 해주세요.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<String> ownedSkus) {
            super.onPostExecute(ownedSkus);
            // With null the purchase flag stays as it was, but the list is still built.
            if (ownedSkus != null) {
                for (String sku: ownedSkus) {
                    if ("com.dradelin.gongin.estate30days".equals(sku)) {
                        info.setPurchase(true);
                        break;
                    }
                }
            }

            // Runs in every case, so the note list appears whether or not billing answered.
            initList();
        }
    }

    private void initList() {
        // Each call creates a new adapter and list, replacing any earlier ones.
        mAdapter = new NoteRecyclerAdapter(this,this);

        noteList = new ObservableArrayList<>();

        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setHasFixedSize(true);

        mNotePresenter.getNotes(this);
    }

    private void initNote() {
        // The last-read note dialog appears only when NotePreference reports a history.
        if (NotePreference.getHistory(this)) {
            mNotePresenter.getCurrentDialog(this);
        }
    }

    @Override
    public void connectedInAppBillingService() {

        Object object = billingHelper.getParamObject();
        // Only a Boolean true takes the purchase path; null or any other type runs the details
        // query instead.
        boolean result = object instanceof Boolean && (boolean) object;
        if (result) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage("\'6일차\'부터 컨텐츠는 구매 후 이용하실 수 있습니다. 이후 추가비용은 없으며 기간의 제한도 없습니다.")
                    .setCancelable(false)
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming starts the purchase; cancelling just disconnects billing.
                            billingHelper.buyItem();
                        }
                    })
                    .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            billingHelper.disconnectInAppBilling();
                        }
                    })
                    .create()
                    .show();
        } else {
            setItemList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Only results for request code 1001 are handled; others are ignored.
        if (requestCode == 1001) {

            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            // Only RESULT_OK is processed, so the disconnect in finally runs only on that path.
            if (resultCode == Activity.RESULT_OK) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    if ("com.dradelin.gongin.estate30days".equals(sku)) {
                        showMessage("구매 성공");
                        info.setPurchase(true);
                        // Reloads the notes so rows redraw with the unlocked state.
                        mNotePresenter.getNotes(this);
                    } else {
                        showMessage("구매 실패");
                    }
                } catch (JSONException e) {
                    showMessage(e.getMessage());
                } finally {
                    // Disconnects whether the purchase data parsed or not.
                    billingHelper.disconnectInAppBilling();
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mNotePresenter.detachView();
    }

    @Override
    public void showNotes(ObservableArrayList<Note> list) {
        // If the adapter already holds noteList through setItem, this clear empties that same
        // list, so a reload replaces the rows instead of doubling them.
        mAdapter.clear();
        noteList.addAll(list);
        mBinding.setNoteList(noteList);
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
    public void showCurrentNote(String day, String title, String contents, String order) {
        // Shown as a dialog fragment through FragmentUtil.
        FragmentUtil.currentDialogFragment(getSupportFragmentManager(), day, title, contents, order);
    }

    @Override
    public void onNoteItemClicked(int position, String day, String title, int order, String contents) {

        // Without a purchase, notes with order up to 105 open and higher ones start a purchase;
        // for example order 105 opens, 106 prompts.
        if (!info.isPurchased()) {
            if (order > 105) {
                // A new helper is made on each locked click and connected with a Boolean true, and
                // connectedInAppBillingService offers the purchase when getParamObject is Boolean
                // true.
                billingHelper = new BillingHelper();

                Boolean fromActivity = true;
                billingHelper.connectInAppBilling(this, fromActivity);
            } else {
                Intent intent = new Intent(this, DetailActivity.class);
                intent.putExtra(NOTE_ITEM_DAY, day);
                intent.putExtra(NOTE_ITEM_TITLE, title);
                intent.putExtra(NOTE_ITEM_ORDER, String.valueOf(order));
                intent.putExtra(NOTE_ITEM_CONTENTS, contents);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra(NOTE_ITEM_DAY, day);
            intent.putExtra(NOTE_ITEM_TITLE, title);
            intent.putExtra(NOTE_ITEM_ORDER, String.valueOf(order));
            intent.putExtra(NOTE_ITEM_CONTENTS, contents);
            startActivity(intent);
        }
    }
}
