/*
 * Fetches the note before or after the current one through TasksRepository and hands the result
 * back to the attached view. Each show call turns on the progress indicator and passes this
 * presenter as the repository callback. The success callbacks then draw the note, the failure
 * callbacks show a retry toast, and both hide the progress. attachView must run first, since it
 * sets the view and creates the repository.
 */
package com.dradelin.gonin.estate.thirty.days.detail;

import android.content.Context;

import com.dradelin.gonin.estate.thirty.days.data.source.TasksDataSource;
import com.dradelin.gonin.estate.thirty.days.data.source.TasksRepository;

public class DetailPresenter implements DetailContract.Presenter, TasksDataSource.BackCursorCallback, TasksDataSource.FrontCursorCallback {
    private DetailContract.View mDetailView;
    /**
     * Created anew by each attachView call and kept after detachView.
     */
    private TasksRepository mTasksRepository;

    @Override
    public void attachView(DetailContract.View detailView) {
        this.mDetailView = detailView;
        this.mTasksRepository = new TasksRepository();
    }

    @Override
    public void detachView() {
        this.mDetailView = null;
    }

    @Override
    public void showBackImage(Context context, String day, String title, String contents, String order) {
        mDetailView.showProgress();
        mTasksRepository.onBackCursor(context, day, title, contents, order, this);
    }

    @Override
    public void showFrontImage(Context context, String day, String title, String contents, String order) {
        mDetailView.showProgress();
        mTasksRepository.onFrontCursor(context, day, title, contents, order, this);
    }

    @Override
    public void onBackSuccess(String day, String title, String contents, String order) {
        mDetailView.showNoteImage(day, title, contents, order);
        // Runs after showNoteImage, so it also clears the indicator that showNoteImage leaves on
        // when it stops at the purchase check.
        mDetailView.hideProgress();
    }

    @Override
    public void onBackFailure() {
        mDetailView.showErrorMessage("다시 시도해주세요.");
        // The same retry message and progress reset serve both directions; onFrontFailure repeats
        // them.
        mDetailView.hideProgress();
    }

    @Override
    public void onFrontSuccess(String day, String title, String contents, String order) {
        mDetailView.showNoteImage(day, title, contents, order);
        mDetailView.hideProgress();
    }

    @Override
    public void onFrontFailure() {
        mDetailView.showErrorMessage("다시 시도해주세요.");
        mDetailView.hideProgress();
    }
}
