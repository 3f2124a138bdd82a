/*
 * Shows a province picker built from city data that comes either from a local JSON cache file or
 * from a server request. onCreate compares the saved cache version from preferences with the
 * version passed in the intent. If the cache is not valid, the version key and file are removed
 * and a network request starts. If it is valid, ReadCacheTask parses the file on a pool thread.
 * buildProvinceList flattens allLetters into one ProvinceEntity per province, plus a letter list
 * for the side bar, and setupListViews binds them. ArrangeDataTask builds and binds the lists,
 * then starts WriteCacheTask, which saves cacheData and records cityCacheVersion only when the
 * write succeeds.
 */
package com.velbetix.app.android.activity.mallmain;

import com.google.gson.Gson;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.widget.DrawerLayout;

import com.velbetix.app.android.R;
import com.velbetix.app.android.activity.BaseActivity;
import com.velbetix.app.android.bll.adapter.AllAreaAdapter;
import com.velbetix.app.android.bll.adapter.ProvinceAdapter;
import com.velbetix.app.android.bll.net.NetworkTask;
import com.velbetix.app.android.bll.net.RequestManager;
import com.velbetix.app.android.bll.net.model.response.entity.AllArea;
import com.velbetix.app.android.bll.net.model.response.entity.AllLetterAndProvinceList;
import com.velbetix.app.android.bll.net.model.response.entity.CityCacheVersionAndDataListEntity;
import com.velbetix.app.android.bll.net.model.response.entity.ProvinceEntity;
import com.velbetix.app.android.tool.AppConstants;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.tool.FileCache;
import com.velbetix.app.android.tool.LoadingHelper;
import com.velbetix.app.android.tool.PreferenceUtil;
import com.velbetix.app.android.view.CustomDrawerLayout;
import com.velbetix.app.android.view.LoadingDialog;
import com.velbetix.app.android.view.PinnedHeaderListView;
import com.velbetix.app.android.view.SideBar;

import java.util.ArrayList;
import java.util.List;

public class CityChoiceActivity extends BaseActivity implements View.OnClickListener
{
    CustomDrawerLayout drawerLayout;
    private ImageView rightIcon;
    private TextView titleView;
    CityChoiceActivity.ArrangeDataTask task;
    AllAreaAdapter areaAdapter;
    ListView cityListView;
    List<AllArea> allAreas;
    /**
     * WriteCacheTask serializes this whole object to the cache file. ReadCacheTask parses the file
     * back into the same type but keeps only its allCity list.
     */
    CityCacheVersionAndDataListEntity cacheData;
    /**
     * Letter groups, each holding its provinces. setupListViews binds nothing while this is null
     * or empty.
     */
    List<AllLetterAndProvinceList> allLetters;
    PinnedHeaderListView provinceListView;
    /**
     * One letter per group, in group order, handed to the side bar.
     */
    private List<String> letters;
    private SideBar sideBar;
    ProvinceAdapter provinceAdapter;
    /**
     * The same list object is given to ProvinceAdapter; buildProvinceList clears and refills it
     * instead of replacing it.
     */
    List<ProvinceEntity> provinces;
    private FileCache fileCache;
    private String cacheFileName = "cityCache.txt";
    private String savedCacheVersion = AppConstants.emptyString;
    private String intentCacheVersion = AppConstants.emptyString;
    /**
     * Written under the cache version key only after WriteCacheTask succeeds.
     */
    String cityCacheVersion = AppConstants.emptyString;
    int selectedProvinceId = -1;
    String selectedProvinceName = "";
    boolean fromIntent = false;
    private ReadCacheTask readTask;
    private WriteCacheTask writeTask;
    LoadingHelper loadingDialog;
    LoadingHelper errorDialog;
    LoadingDialog loadingView;
    private NetworkTask cityRequest;
    View.OnClickListener clickListener = new CityChoiceClickListener(this);

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_citychoice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initViews has to run first, since it creates loadingView and the lists that loadCityData
        // and the tasks use.
        initViews();
        fromIntent = getIntent().getBooleanExtra(
                        AppConstants.isFromNewInstallKey, false);
        savedCacheVersion = PreferenceUtil.getString(this, AppConstants.cityCacheVersionKey, AppConstants.emptyString);
        // getStringExtra gives null when the extra is absent. The check below replaces null or an
        // empty string with AppConstants.emptyString.
        intentCacheVersion = getIntent().getStringExtra(AppConstants.cityCacheVersionKey);

        if (TextUtils.isEmpty(intentCacheVersion))
        {
            intentCacheVersion = AppConstants.emptyString;
        }

        loadingDialog = new LoadingHelper(this, null, clickListener);
        errorDialog = new LoadingHelper(this, null, clickListener);
        fileCache = new FileCache(this);
        loadCityData();
    }

    // The cache is usable when a version was saved and the requested one is absent or the same.
    private boolean isCacheValid()
    {
        boolean flag = false;

        // Example: saved "3" with no intent version gives true; saved "3" with intent "4" gives
        // false; nothing saved gives false whatever the intent holds.
        if (!TextUtils.isEmpty(savedCacheVersion))
        {
            if (TextUtils.isEmpty(intentCacheVersion))
            {
                flag = true;
            } else
            {
                if (intentCacheVersion.equals(savedCacheVersion))
                {
                    flag = true;
                }

            }
        }
        return flag;
    }

    private void refreshCityData()
    {
        // The saved version and the cache file are both cleared before fetching, so the old data
        // is not read again.
        PreferenceUtil.remove(this, AppConstants.cityCacheVersionKey);
        fileCache.delete(cacheFileName);
        requestCityList();
    }

    final void loadCityData()
    {
        // For an invalid cache, the loading view is shown, the loading helper is hidden and the
        // data is fetched. For a valid cache, the file is parsed off the UI thread, and a failed
        // read falls back to refreshCityData.
        if (!isCacheValid())
        {
            loadingView.show();
            loadingDialog.hide();
            refreshCityData();
        } else
        {
            loadingView.showDirectly();
            readTask = new ReadCacheTask();
            // The thread-pool executor lets this task run beside other AsyncTasks instead of
            // waiting on the default serial executor.
            readTask.executeOnExecutor(
                            AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
        }
    }

    private void setupListViews()
    {
        // With no letter groups the side bar and province list are left unbound.
        if (allLetters != null && allLetters.size() > 0)
        {
            sideBar.setLetters(letters, DensityUtil.dip2px(this, 13F));
            View headerView = getLayoutInflater().inflate(
                            R.layout.listview_item_citychoice_header,
                            provinceListView, false);
            provinceListView.setPinnedHeader(headerView);
            // A fresh adapter is made on each call, over the provinces list that buildProvinceList
            // filled.
            provinceAdapter = new ProvinceAdapter(this, provinces);
            provinceListView.setAdapter(provinceAdapter);
        }
    }

    private void requestCityList()
    {
        // The returned task is kept only so onDestroy can cancel it; the response goes to
        // CityListCallback.
        cityRequest = RequestManager.getInstance().requestParallel(this,
                        AppConstants.getAllCityUrl, null,
                        new CityListCallback(this));
    }

    private void buildProvinceList()
    {
        // Clearing first lets a later rebuild, after a read or a refresh, replace the rows instead
        // of adding duplicates.
        provinces.clear();
        letters.clear();

        for (int i = 0; i < allLetters.size(); i++)
        {
            String letter = allLetters.get(i).getLetter();
            letters.add(letter);

            // Example: groups A:[p1,p2] and B:[p3] give letters [A,B] and three entities, with p1
            // and p2 tagged A and p3 tagged B.
            for (int j = 0; j < allLetters.get(i).getProvinceList().size(); j++)
            {
                ProvinceEntity provinceEntity = new ProvinceEntity();
                provinceEntity.setLetter(letter);
                provinceEntity.setProvince(allLetters.get(i).getProvinceList()
                                .get(j));
                provinces.add(provinceEntity);
            }

        }
    }

    private void initViews()
    {
        // The loading view must be created here, before loadCityData calls show or showDirectly
        // on it.
        loadingView = new LoadingDialog(this);
        addContentView(loadingView.createView(""), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = (TextView) findViewById(R.id.tv_title);
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        rightIcon.setImageResource(R.drawable.citychoice_cancel);
        cityListView = (ListView) findViewById(R.id.lv_citychoice_citylist);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setOnClickListener(this);
        titleView.setText(getString(R.string.text_tv_citychoice_title));
        drawerLayout = (CustomDrawerLayout) findViewById(R.id.dl_citychoice_drawerlayout);
        // Locked closed, so user swipes cannot open the drawer; code can still open it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // A transparent scrim leaves the content behind an open drawer undimmed.
        drawerLayout.setScrimColor(getResources().getColor(R.color.transparent));
        allAreas = new ArrayList();
        letters = new ArrayList();
        provinces = new ArrayList();
        sideBar = (SideBar) findViewById(R.id.sidrbar_citychoice_index);
        sideBar.setOnTouchingLetterChangedListener(new CitySideBarListener(this));
        provinceListView = (PinnedHeaderListView) findViewById(R.id.lv_citychoice_province);
        provinceListView.setOnItemClickListener(new ProvinceClickListener(this));
        provinceListView.setOnScrollListener(new CityListScrollListener(this));
        cityListView.setOnItemClickListener(new AreaClickListener(this));
    }

    public void finish()
    {
        super.finish();
        // 0 gives no enter animation; citychoice_close plays as this activity leaves.
        overridePendingTransition(0, R.anim.citychoice_close);
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.iv_right:
                finish();
                break;
        }
    }

    protected void onDestroy()
    {
        // Each pending request and task is cancelled. For the AsyncTasks, cancel(true) may
        // interrupt work still running and means onPostExecute is not called afterwards.
        if (cityRequest != null)
            cityRequest.cancel(true);
        if (readTask != null)
            readTask.cancel(true);
        if (writeTask != null)
            writeTask.cancel(true);
        if (task != null)
            task.cancel(true);
        super.onDestroy();
    }

    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only the key-down of back is intercepted, and only while the drawer is open. Every other
        // event, including that back's key-up, takes the default path.
        boolean flag = true;

        // Back closes the open city drawer first
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && drawerLayout.isDrawerOpen(cityListView))
        {
            // flag stays true, so the back press is consumed here and the activity does not
            // finish.
            drawerLayout.closeDrawers();
        } else
        {
            flag = super.dispatchKeyEvent(event);
        }

        return flag;
    }

    /**
     * Rebuilds the province list on a background thread. On success it binds the lists and starts
     * WriteCacheTask; on failure nothing is bound or written.
     */
    class ArrangeDataTask extends AsyncTask
    {

        @Override
        protected Object doInBackground(Object params[])
        {
            return arrangeData((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object obj)
        {
            handleResult((String) obj);
        }

        protected String arrangeData(Integer params[])
        {
            // Any exception from buildProvinceList leaves this fail string, so bad data is
            // reported through the result rather than thrown.
            String result = "arrangementDataFail";

            try
            {
                buildProvinceList();
                result = "arrangementDataSuccess";
            } catch (Exception exception)
            {
            }
            return result;
        }

        protected void handleResult(String result)
        {
            super.onPostExecute(result);

            if ("arrangementDataSuccess".equals(result))
            {
                setupListViews();
                writeTask = new WriteCacheTask();
                writeTask.executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR,
                                new Integer[0]);
            }
        }
    }

    /**
     * Parses the cache file on a pool thread. Params are unused, and the cast to Integer[] holds
     * because loadCityData passes new Integer[0].
     */
    class ReadCacheTask extends AsyncTask
    {
        @Override
        protected Object doInBackground(Object params[])
        {
            return readCache((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object obj)
        {
            handleResult((String) obj);
        }

        protected String readCache(Integer params[])
        {
            String result;

            try
            {
                result = fileCache.read(cacheFileName);

                // The no-cache marker and an empty string are both treated as a miss, the same as null.
                if (result != null && !FileCache.NO_CACHE.equals(result)
                                && result.length() > 0)
                {
                    Gson gson = new Gson();
                    CityCacheVersionAndDataListEntity cityCacheData = gson.fromJson(result,
                                    CityCacheVersionAndDataListEntity.class);
                    // If the parsed object has no city list, buildProvinceList throws on the null
                    // list; the catch below turns that into readFail.
                    allLetters = cityCacheData.getAllCity();
                    buildProvinceList();
                    result = "readSuccess";
                    return result;
                }
            } catch (Exception exception)
            {
            }

            return "readFail";
        }

        protected void handleResult(String result)
        {
            super.onPostExecute(result);

            if ("readSuccess".equals(result))
            {
                setupListViews();
                loadingView.dismiss();
            } else
            {
                // Any read failure leads to a full refresh, which also deletes the unreadable
                // file.
                refreshCityData();
            }
        }
    }

    /**
     * Saves cacheData as JSON on a pool thread, then dismisses the loading view whether or not the
     * write worked.
     */
    class WriteCacheTask extends AsyncTask
    {

        @Override
        protected Object doInBackground(Object params[])
        {
            return writeCache((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object obj)
        {
            handleResult((String) obj);
        }

        protected String writeCache(Integer params[])
        {
            String result = "writeFail";

            try
            {
                String json = (new Gson()).toJson(cacheData);
                fileCache.write(cacheFileName, json);
                result = "writeSuccess";
            } catch (Exception exception)
            {
            }

            return result;
        }

        protected void handleResult(String result)
        {
            super.onPostExecute(result);
            loadingView.dismiss();

            // The version is recorded only after the file is written, so no version is saved for a
            // file that failed to write.
            if ("writeSuccess".equals(result))
            {
                PreferenceUtil.putString(CityChoiceActivity.this,
                                AppConstants.cityCacheVersionKey, cityCacheVersion);
            }

        }
    }
}
