/*
 * Shows a paged list of job previews for one category, loading each page in the background and
 * appending it. bulidList sets up the ListView, adds a footer, binds ClassifyListAdapter to the
 * shared mClassPreviews list and starts GetResult for page mIndex. GetResult fetches a
 * ClassifyData for that page and for category mPosition through mCommon.getPositionOfType, appends
 * its rows and advances mIndex. Tapping the footer loads the next page, and tapping a row opens
 * JobInfoActivity with that row's ids. doAfterClick switches category by resetting the page and
 * the list before rebuilding.
 */
package com.milarix.prj.ciic.recruitment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.milarix.prj.ciic.R;

import java.util.ArrayList;
import java.util.Iterator;

public class ClassifyPreviewActivity extends RecruitmentCommonActivity {
    private ListView                            mList;
    private ClassifyListAdapter                 mAdapt;
    /**
     * Holds the rows of every page loaded so far for the current category. The adapter holds this
     * same list, so appended rows show after notifyDataSetChanged.
     */
    ArrayList<ClassifyPreviewDataChild>         mClassPreviews    = new ArrayList<ClassifyPreviewDataChild>();
    /**
     * The next page to request, starting at 0. It grows by one only after a page arrives, so a
     * null result leaves it unchanged.
     */
    private int                                 mIndex            = 0;
    /**
     * The category passed to getPositionOfType. It starts at 1 and is replaced by doAfterClick.
     */
    private int                                 mPosition         = 1;
    /**
     * The footer view and its progress bar. bulidList makes a new pair on each call, and both
     * fields then refer to the newest footer.
     */
    private ProgressBar                         mBar;
    private View                                mView;
    /**
     * The last page request. The footer starts no other while it runs, and a category change
     * cancels it.
     */
    private AsyncTask<String, Integer, ClassifyData> mTask;
    // ItemClick实现

    private AdapterView.OnItemClickListener     mListViewOnItemClickListener = new AdapterView.OnItemClickListener()        {
                                                                                 @Override
                                                                                 public void onItemClick(
                                                                                         AdapterView<?> parent,
                                                                                         View view,
                                                                                         int position,
                                                                                         long id) {

                                                                                     // The footer is added after the items, so its
                                                                                     // position equals the number of entries. Tapping it
                                                                                     // shows its progress bar and requests the page at
                                                                                     // mIndex, unless the previous request still runs.
                                                                                     if (position == mClassPreviews
                                                                                             .size()) {
                                                                                         if (mTask.getStatus() != AsyncTask.Status.FINISHED) {
                                                                                             return;
                                                                                         }
                                                                                         mBar.setVisibility(View.VISIBLE);
                                                                                         mTask = new GetResult(
                                                                                                 mIndex)
                                                                                                 .execute();
                                                                                     }
                                                                                     else {
                                                                                         // Row p maps to mClassPreviews entry p because no
                                                                                         // header view is added. Both ids are strings parsed
                                                                                         // with Integer.parseInt, so a non-numeric id throws
                                                                                         // NumberFormatException here.
                                                                                         Intent intent = new Intent(
                                                                                                 ClassifyPreviewActivity.this,
                                                                                                 JobInfoActivity.class);

                                                                                         intent.putExtra(
                                                                                                 "jobId",
                                                                                                 Integer.parseInt(mClassPreviews
                                                                                                         .get(
                                                                                                                 position)
                                                                                                         .getJobId()));

                                                                                         intent.putExtra(
                                                                                                 "employerID",
                                                                                                 Integer.parseInt(mClassPreviews
                                                                                                         .get(
                                                                                                                 position)
                                                                                                         .getEmployerId()));

                                                                                         startActivity(intent);
                                                                                     }
                                                                                 }
                                                                             };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so mContext is already set while the inherited onCreate
        // runs.
        mContext = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classifypreview);

        bulidTitleBar(R.string.recruitment_classifypreview,
                R.drawable.zhaopinnavback,
                0);
        bulidBotomBar(2, R.drawable.positiontypehigh);
        bulidList();

        bulidTextBar(6, false);

    }

    @Override
    protected void doAfterClick(int postion) {
        // Switching category restarts at page 0 with an empty list. The old footer is removed
        // here, while mView still refers to it, because bulidList inflates and adds a new footer.
        // A request still running for the old category is cancelled, so it adds no rows.
        mTask.cancel(false);
        mPosition = postion;
        mIndex = 0;
        mClassPreviews.clear();
        mList.removeFooterView(mView);
        bulidList();

    }

    // 得到服务器数据
    private void bulidList() {
        // The dialog stays up until GetResult's onPostExecute dismisses it, on either outcome.
        mDialog.show();

        mList = (ListView) findViewById(R.id.list);
        mList.setOnItemClickListener(mListViewOnItemClickListener);
        // A cache colour hint of 0 is transparent, so the list's own background shows while it
        // scrolls.
        mList.setCacheColorHint(0);

        mView = LayoutInflater.from(this).inflate(
                R.layout.morevalues,
                null);

        mBar = (ProgressBar) mView.findViewById(R.id.myprogressbar);
        // The footer is added before setAdapter, which older Android releases require for
        // addFooterView.
        mList.addFooterView(mView);
        mList.setDivider(null);

        // A fresh adapter over the same mClassPreviews list. After doAfterClick that list has been
        // cleared, so the new list starts empty.
        mAdapt = new ClassifyListAdapter(this, mClassPreviews);
        mList.setAdapter(mAdapt);

        mTask = new GetResult(mIndex).execute();

    }

    // 按页加载分类职位列表
    private class GetResult extends
            AsyncTask<String, Integer, ClassifyData> {
        /**
         * The page index is fixed when the task is created. mPosition, by contrast, is read from
         * the activity when doInBackground runs.
         */
        private int mPageindex;

        protected GetResult(int pageindex) {
            mPageindex = pageindex;
        }

        @Override
        protected ClassifyData doInBackground(String... params) {
            // Runs off the UI thread. The ClassifyData it returns, or null, is passed to
            // onPostExecute.
            return mCommon.getPositionOfType(
                    mPageindex,
                    mPosition);
        }

        @Override
        protected void onPostExecute(ClassifyData result) {
            // A non-null result must also carry a non-null row list, because it is iterated
            // directly.
            if (result != null) {
                Iterator<ClassifyPreviewDataChild> iter = result.getPosition()
                        .iterator();

                while (iter.hasNext()) {
                    ClassifyPreviewDataChild classPreview = iter.next();
                    mClassPreviews.add(classPreview);

                }
                // mIndex is advanced rather than mPageindex, so the next footer tap asks for the
                // page after the last one received.
                mIndex = mIndex + 1;
                mDialog.dismiss();

                // A page of 28 rows counts as full: the footer stays with its bar hidden, ready
                // for the next tap. Fewer rows mean the last page, so the footer is removed. For
                // example, pages of 28, 28 and 5 rows give 61 entries, mIndex 3 and no footer.
                if (result.getPosition().size() == 28) {
                    mBar.setVisibility(View.INVISIBLE);

                }
                else if (result.getPosition().size() < 28) {
                    mList.removeFooterView(mView);
                }
                mAdapt.notifyDataSetChanged();

            }
            else {
                // When the result is null, the footer is removed, so no further page can be
                // requested until doAfterClick rebuilds the list.
                mDialog.dismiss();
                mList.removeFooterView(mView);
                showToast(R.string.neterror);

            }
        }

    }
}
