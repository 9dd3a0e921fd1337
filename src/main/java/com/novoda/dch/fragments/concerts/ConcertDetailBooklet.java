/*
 * Shows a concert's programme booklet as HTML text, in the same layout used for the biography. The
 * concert id is read from the host activity's intent. onCreate records a tracking page that
 * includes the id. onViewCreated runs the booklet Single on the io scheduler and sets the action
 * bar text. A successful result is rendered with Html.fromHtml, while an error is only logged and
 * reported.
 */
package com.novoda.dch.fragments.concerts;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.novoda.dch.R;
import com.novoda.dch.activities.BaseActivity;
import com.novoda.dch.base.DCHApplication;
import com.novoda.dch.fragments.BaseFragment;
import com.novoda.dch.util.Log;
import com.novoda.dch.util.caster.Views;

import rx.Single;
import rx.SingleSubscriber;

public class ConcertDetailBooklet extends BaseFragment {

	private TextView bookletView;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_concert_info, container, false);
		findViews(view);
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getActivity is set by the time onCreate runs, which is why the intent can be read here.
		getBaseActivity().manuallyTrackPage(String.format(getString(R.string.tracking_activity_concert_details_booklet), getConcertId()));
	}
	
	private void findViews(View view) {
		bookletView = Views.findById(view, R.id.concert_detail_info_text);
	}
	
	/**
	 * Returns null when the extra is absent, and the null reaches both the query and the tracking
	 * text.
	 */
	private String getConcertId() {
		return getActivity().getIntent().getStringExtra("cbo.KEY_EXTRA_CONCERT");
	}
	
	private void presentBooklet(String booklet) {
		bookletView.setText(Html.fromHtml(booklet));
	}
	
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        BaseActivity parentActivity = getBaseActivity();
        
        Single<String> bookletObservable = parentActivity.getApp().getConcertManager().getConcertBooklet(getConcertId());
        // The subscriber gets its result on the main thread, so it can write to bookletView, which
        // is set in onCreateView before this runs.
        ConcertBookletSubscriber bookletSubscriber = new ConcertBookletSubscriber();
        runAsyncIO(bookletObservable, bookletSubscriber);
        parentActivity.getSupportActionBarOrThrow().b(R.string.concert_detail_title_program_booklet);
    }
    
    /**
     * Inner, not static, so onSuccess can reach presentBooklet on the enclosing fragment.
     */
    private class ConcertBookletSubscriber extends SingleSubscriber<String> {

        @Override
        public void onError(Throwable error) {
            Log.e(error, "while loading data");
            DCHApplication.reportNonFatalProblemToCrashlytics(error);
        }

        @Override
        public void onSuccess(String booklet) {
        	presentBooklet(booklet);
        }
    }
}
