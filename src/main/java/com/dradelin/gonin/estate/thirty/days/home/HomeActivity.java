/*
 * Home screen with a banner ad, a horizontal row of event images, a row of links to related apps,
 * and buttons for starting the notes, sharing, buying and the home page. onCreate binds the
 * layout, attaches a HomePresenter and builds both rows in initView. The button handlers call the
 * presenter, which answers through HomeContract.View methods such as showEvents, toastDiscord or
 * goNoteActivity. Both rows read ObservableArrayList fields that the layout binds, so adding to
 * these lists updates the rows.
 */
package com.dradelin.gonin.estate.thirty.days.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dradelin.gonin.estate.thirty.days.R;
import com.dradelin.gonin.estate.thirty.days.app.AppItemNavigator;
import com.dradelin.gonin.estate.thirty.days.app.AppRecyclerAdapter;
import com.dradelin.gonin.estate.thirty.days.data.App;
import com.dradelin.gonin.estate.thirty.days.data.Event;
import com.dradelin.gonin.estate.thirty.days.databinding.ActivityHomeBinding;
import com.dradelin.gonin.estate.thirty.days.note.NoteActivity;
import com.dradelin.gonin.estate.thirty.days.util.BackPressHandler;
import com.dradelin.gonin.estate.thirty.days.util.FragmentUtil;

public class HomeActivity extends AppCompatActivity implements HomeContract.View, EventItemListener, AppItemNavigator {
    private ActivityHomeBinding mBinding;
    private HomeContract.Presenter mHomePresenter;
    private BackPressHandler mBackPressHandler;
    /**
     * Backing list for the event row; initView creates it and showEvents only appends to it.
     */
    private ObservableArrayList<Event> eventList;

    /**
     * Fixed list of eight app entries, filled in initAppDown.
     */
    private ObservableArrayList<App> appList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        mBinding.setActivity(this);
        mHomePresenter = new HomePresenter();
        mHomePresenter.attachView(this);
        // BackPressHandler receives every back press in place of the default behaviour.
        mBackPressHandler = new BackPressHandler(this);
        initView();
    }

    private void initView() {
        // Mobile Ads is initialised with the app id resource before the banner request is loaded.
        MobileAds.initialize(this,getString(R.string.admob_app_id));
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        initAppDown();
        HomeEventAdapter eventAdapter = new HomeEventAdapter(this,this);
        LinearLayoutManager eventManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        // eventList has to exist before getEventImages, because showEvents appends to it and would
        // hit null if the presenter answered at once.
        eventList = new ObservableArrayList<>();
        mBinding.eventRecycler.setAdapter(eventAdapter);
        mBinding.eventRecycler.setLayoutManager(eventManager);
        mHomePresenter.getEventImages();
        // toastDiscord is the View method that turns a sort code into the update dialog.
        mHomePresenter.versionCheck(this);
    }

    private void initAppDown() {
        AppRecyclerAdapter appAdapter = new AppRecyclerAdapter(this);
        LinearLayoutManager appManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false);
        appList = new ObservableArrayList<>();
        mBinding.appRecycler.setAdapter(appAdapter);
        mBinding.appRecycler.setLayoutManager(appManager);

        // The list is bound before the adds; ObservableArrayList notifies its listeners on each
        // add, so the bound row still gets all eight entries.
        mBinding.setAppList(appList);

        // Each App pairs an icon, a label and a store link, which onAppDownloadClicked opens with
        // ACTION_VIEW.
        appList.add(new App(R.drawable.app_icon_gongin, "문제풀이", "https://play.google.com/store/apps/details?id=com.dradelin.gongin"));
        appList.add(new App(R.drawable.app_icon_civil, "조문판례", "https://play.google.com/store/apps/details?id=com.dradelin.gonin.lawpreamble.thirty.days"));
        appList.add(new App(R.drawable.app_icon_estate, "민법", "https://play.google.com/store/apps/details?id=com.dradelin.gonin.estate.thirty.days"));
        appList.add(new App(R.drawable.app_icon_study, "학개론", "https://play.google.com/store/apps/details?id=com.dradelin.gonin.estatestudy.thirty.days"));
        appList.add(new App(R.drawable.app_icon_inter, "중개사법", "https://play.google.com/store/apps/details?id=com.dradelin.gonin.intermediarylaw.thirty.days"));
        appList.add(new App(R.drawable.app_icon_public, "공법", "https://play.google.com/store/apps/details?id=com.dradelin.gonin.publiclaw.thirty.days"));
        appList.add(new App(R.drawable.app_icon_notice, "공시법", "https://play.google.com/store/apps/details?id=com.dradelin.gonin.noticelaw.thirty.days"));
        appList.add(new App(R.drawable.app_icon_tax, "세법", "https://play.google.com/store/apps/details?id=com.dradelin.gonin.taxlaw.thirty.days"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHomePresenter.detachView();
    }

    @Override
    public void goHomePage(String title, String message, String Description, String url) {
        FragmentUtil.addDialogFragment(getSupportFragmentManager(),title,message,Description,url);
    }

    @Override
    public void goBuyPage(String title, String message, String Description, String url) {
        FragmentUtil.addDialogFragment(getSupportFragmentManager(),title,message,Description,url);
    }

    @Override
    public void goNoteActivity() {
        startActivity(new Intent(this,NoteActivity.class));
    }

    @Override
    public void showMatchMessage(String message) {

    }

    @Override
    public void showShareDialog() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String from = "공인중개사 1차 합격을 원한다면 '민법 30일 핵심완성 서브노트'와 함께!!!\n" +
                "https://play.google.com/store/apps/details?id=com.dradelin.gonin.estate.thirty.days";
        intent.putExtra(Intent.EXTRA_TEXT, from);
        startActivity(Intent.createChooser(intent, "앱을 선택하세요."));
    }

    @Override
    public void showEvents(ObservableArrayList<Event> events) {
        eventList.addAll(events);
        mBinding.setEventList(eventList);
    }

    @Override
    public void showUpdateDialog(String title, String message, String Description, String url) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if(result == ConnectionResult.SUCCESS) {
            FragmentUtil.versionDialogFragment(getSupportFragmentManager(), title, message, Description, url);
        } else {
            Toast.makeText(this,"휴대폰 내에 구글스토어가 없습니다.",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void toastDiscord(int sort) {
        if(sort == 1) {
            String title = "최신버전 업데이트";
            String message = "최신 정보를 앱으로 가져오기 위해 앱 업데이트를 권장합니다.";
            String description = "'이동'을 누르면 구글 플레이 스토어로 이동합니다.";
            String url = "market://details?id=com.dradelin.gonin.estate.thirty.days";
            showUpdateDialog(title,message,description,url);
        }
    }

    /**
     * Public click handlers that take a View; each one only forwards to the presenter.
     */
    public void onStartClicked(View view) {
        mHomePresenter.showNoteActivity();
    }

    public void onShareClicked(View view) {
        mHomePresenter.showShareDialog();
    }

    public void onBuyClicked(View view) {
        mHomePresenter.showBuyPage();
    }

    public void onHomeClicked(View view) {
        mHomePresenter.showHomePage();
    }

    @Override
    public void onEventItemClicked(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onAppDownloadClicked(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onBackPressed() {
        mBackPressHandler.onBackPressed();
    }
}
