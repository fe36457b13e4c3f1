/*
 * Connects a home screen view to a TasksRepository. Page and navigation requests go straight to
 * the view, and the two web pages get fixed title, text and link strings. Event images and the
 * version check are requested from the repository, which reports back to this same object.
 * attachView must run before any other method because it sets both the view and the repository;
 * detachView clears only the view. A version result reaches the view as a toast code: 0 for a
 * matching version, 1 for a differing one.
 */
package com.dradelin.gonin.estate.thirty.days.home;

import android.content.Context;
import android.databinding.ObservableArrayList;

import com.dradelin.gonin.estate.thirty.days.data.Event;
import com.dradelin.gonin.estate.thirty.days.data.source.TasksDataSource;
import com.dradelin.gonin.estate.thirty.days.data.source.TasksRepository;

public class HomePresenter implements HomeContract.Presenter, TasksDataSource.EventCallback, TasksDataSource.GetVersionCallback {

    /**
     * Set by attachView and cleared by detachView; every method and callback here dereferences it.
     */
    private HomeContract.View mHomeView;
    private TasksDataSource mTaskRepository;

    public HomePresenter() {
    }

    @Override
    public void attachView(HomeContract.View view) {
        mHomeView = view;
        // A new repository is built on every attach, so attaching again replaces the old one.
        mTaskRepository = new TasksRepository();
    }

    @Override
    public void detachView() {
        mHomeView = null;
    }

    @Override
    public void showHomePage() {
        String title = "홈페이지";
        String plainText = "최강 교수진의 공인중개사 전문 교육 사이트 배움터 홈페이지로 이동합니다.";
        String bodyText = "공인중개사 합격을 위한 최적화된 강의와 교재를 확인하세요.";
        String link = "http://m.academy.example/";
        mHomeView.goHomePage(title, plainText, bodyText, link);
    }

    @Override
    public void showBuyPage() {
        String title = "서브노트 교재 구매";
        String plainText = "배움터 서브노트 교재를 구매할 수 있는 페이지로 이동합니다.";
        String bodyText = "민법 서브노트 교재 외에도 공인중개사 시험 과목별 교재를 구매하실 수 있습니다.";
        String link = "https://m.academy.example/view/Payment/Shop.asp";
        mHomeView.goBuyPage(title, plainText, bodyText, link);
    }

    @Override
    public void showNoteActivity() {
        mHomeView.goNoteActivity();
    }

    @Override
    public void showShareDialog() {
        mHomeView.showShareDialog();
    }

    @Override
    public void getEventImages() {
        // Passes this presenter as the EventCallback, so the loaded events come back through
        // getSuccess below.
        mTaskRepository.getEventTasks(this);
    }

    @Override
    public void getSuccess(ObservableArrayList<Event> items) {
        mHomeView.showEvents(items);
    }

    @Override
    public void versionCheck(Context context) {
        // The repository answers through matchVersion or discordVersion on this object.
        mTaskRepository.getVersionCheck(context, this);
    }

    @Override
    public void matchVersion() {
        mHomeView.toastDiscord(0);
    }

    @Override
    public void discordVersion() {
        mHomeView.toastDiscord(1);
    }

    @Override
    public void getFailure() {

    }
}
