/*
 * Hosts the drawer panel of the car detail screen, which switches between a style list, a color
 * list, a dealer list, a buy-way list and a province/city picker with a letter side bar. The panel
 * changes when "change_detail_page" events arrive on the default EventBus. Callers feed it data
 * through the setters, and the index fields record which row each adapter shows as chosen.
 * Adapters are built from those indexes when data arrives, or for buy ways when the page opens, so
 * an index set later only takes effect the next time that adapter is built. `onCreateView` must
 * run before any setter that touches a view.
 */
package com.velbetix.app.android.activity.fragment.carsdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velbetix.app.android.R;
import com.velbetix.app.android.bll.adapter.CarsBuyWayAdapter;
import com.velbetix.app.android.bll.adapter.CarsColorAdapter;
import com.velbetix.app.android.bll.adapter.CarsDealerAdapter;
import com.velbetix.app.android.bll.adapter.CarsStyleAdapter;
import com.velbetix.app.android.bll.adapter.CityDataAdapter;
import com.velbetix.app.android.bll.adapter.CarsAreaProvinceAdapter;
import com.velbetix.app.android.bll.net.model.response.entity.AllArea;
import com.velbetix.app.android.bll.net.model.response.entity.AllLetterAndProvinceList;
import com.velbetix.app.android.bll.net.model.response.entity.CarsDealerData;
import com.velbetix.app.android.bll.net.model.response.entity.CarsDetailBuyWayEntity;
import com.velbetix.app.android.bll.net.model.response.entity.CarsDetailColorEntity;
import com.velbetix.app.android.bll.net.model.response.entity.CarsDetailDealerEntity;
import com.velbetix.app.android.bll.net.model.response.entity.CarsStyle;
import com.velbetix.app.android.bll.net.model.response.entity.CityData;
import com.velbetix.app.android.bll.net.model.response.entity.ProvinceEntity;
import com.velbetix.app.android.tool.DensityUtil;
import com.velbetix.app.android.view.SideBar;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The suppression is needed because the only constructor takes arguments, and the platform
 * recreates fragments through a no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class CarsAreaListFragment extends Fragment {

    private LinearLayout areaListLayout;
    private CarsStyleAdapter styleAdapter;
    private CarsColorAdapter colorAdapter;
    private CarsDealerAdapter dealerAdapter;
    private CarsBuyWayAdapter buyWayAdapter;

    FrameLayout areaContainer;
    ListView cityListView;
    ListView typeListView;
    TextView titleView;
    ImageView backButton;
    SideBar sideBar;

    CityDataAdapter cityAdapter;
    CarsAreaProvinceAdapter provinceAdapter;
    List<AllArea> areaList;
    CityData cityData;
    CarsDealerData dealerData;

    List<CarsStyle> styleList;
    List<CarsDetailColorEntity> colorList;
    List<CarsDetailDealerEntity> dealerList;
    List<CarsDetailBuyWayEntity> buyWayList;

    private List<String> letters;
    int provinceId;
    String cityKey;
    String pageTag;
    DrawerLayout drawerLayout;
    private LinearLayout drawerContent;
    /**
     * Set to true only while the area page is showing; every other page tag sets it back to false.
     */
    boolean showingAreas = false;
    /**
     * Color and style indexes start at 0, the first row, while dealer and buy-way indexes start at
     * -1, which is no row position, so nothing begins as chosen there.
     */
    int colorIndex = 0;
    int styleIndex = 0;
    int dealerIndex = -1;
    int buyWayIndex = -1;
    List<ProvinceEntity> provinceEntities;
    private List<AllLetterAndProvinceList> letterProvinceList;
    Context context;
    Animation fadeInAnim;
    Animation fadeInAnim2;
    Animation fadeOutAnim;
    Animation fadeOutAnim2;

    /**
     * Keeps the drawer and its content view so that the color page can open the drawer itself.
     */
    public CarsAreaListFragment(Context context, DrawerLayout drawerLayout,
            LinearLayout drawer) {
        this.context = context;
        this.drawerLayout = drawerLayout;
        this.drawerContent = drawer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the root's layout_* attributes from the XML are not
        // applied against `container`.
        View view = View.inflate(context, R.layout.fragment_carsarealist, null);
        areaContainer = (FrameLayout) view
                .findViewById(R.id.fl_fragment_carsarealist);
        cityListView = (ListView) view
                .findViewById(R.id.lv_fragment_carscitylist);
        areaListLayout = (LinearLayout) view
                .findViewById(R.id.ll_carsarealist_fragment);
        typeListView = (ListView) view
                .findViewById(R.id.lv_fragment_carstypelist_one);
        sideBar = (SideBar) view.findViewById(R.id.sidrbar_citychoice_index);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        backButton = (ImageView) view.findViewById(R.id.iv_left);

        // Listeners and the EventBus registration must exist before the first page event.
        // `showStyleTitle` then starts the panel on the style page with the area container hidden.
        initViewsAndListeners();
        showStyleTitle();
        return view;
    }

    private void initViewsAndListeners() {
        // Paired with the unregister in `onDestroy`. The tagged private subscriber
        // `changeDetailPage` is only reached while the fragment is registered.
        EventBus.getDefault().register(this);
        cityData = new CityData();
        fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fodein);
        fadeInAnim2 = AnimationUtils.loadAnimation(context, R.anim.fodein2);
        fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fodeout);
        fadeOutAnim2 = AnimationUtils.loadAnimation(context, R.anim.fodeout2);
        areaList = new ArrayList<AllArea>();
        letters = new ArrayList<String>();
        provinceEntities = new ArrayList<ProvinceEntity>();

        // Each listener object gets this fragment, so it can read and change the fields left at
        // package access.
        sideBar.setOnTouchingLetterChangedListener(new CarsAreaLetterListener(this));
        areaListLayout.setOnTouchListener(new CarsAreaTouchBlocker(this));
        cityListView.setOnItemClickListener(new CarsAreaProvinceClickListener(this));
        typeListView.setOnItemClickListener(new CarsAreaItemClickListener(this));
        backButton.setOnClickListener(new CarsAreaBackClickListener(this));
    }

    /**
     * With a null or empty group list nothing changes, and any earlier province adapter stays on
     * the list.
     */
    private void refreshCityList() {
        if (letterProvinceList != null && letterProvinceList.size() > 0) {
            buildProvinceEntities();

            // The side bar gets the letters in group order, plus a text size of 13dp converted to
            // pixels for this device.
            sideBar.setLetters(letters,
                    DensityUtil.dip2px(context, 13.0F));

            // The province adapter gets the same `cityData` object that `setCitySelection` and
            // `clearCitySelection` later change.
            provinceAdapter = new CarsAreaProvinceAdapter(context, provinceEntities,
                    cityData);
            cityListView.setAdapter(provinceAdapter);
        }
    }

    /**
     * Flattens the lettered groups into one row per province. For example, groups A:[p1,p2] and
     * B:[p3] give letters [A,B] and entities [A/p1, A/p2, B/p3]. Both lists are cleared first, so
     * calling it again replaces the data instead of appending. A repeated letter in the input
     * shows up twice in the side bar.
     */
    private void buildProvinceEntities() {
       provinceEntities.clear();
       letters.clear();
       for (int i = 0; i < letterProvinceList.size(); i++) {
           String letter = letterProvinceList.get(i).getLetter();
           letters.add(letter);

           for (int j = 0; j < letterProvinceList.get(i).getProvinceList()
                   .size(); j++) {
               ProvinceEntity entity = new ProvinceEntity();
               entity.setLetter(letter);
               entity.setProvince(letterProvinceList.get(i).getProvinceList()
                       .get(j));
               provinceEntities.add(entity);
           }
       }
    }

    private void showStyleTitle() {
        titleView.setText("车款");
        areaContainer.setVisibility(View.GONE);
    }

    /**
     * `tag` is compared by value against five known page tags. Any other tag only updates
     * `pageTag` and leaves the views as they are.
     */
    @Subscriber(tag = "change_detail_page")
    private void changeDetailPage(String tag) {
        pageTag = tag;
        // The area page shows the container, the city list and the side bar. It also leaves
        // `typeListView` visible.
        if (tag.equals("change_page_carstrea")) {
            titleView.setText("地区");
            showingAreas = true;
            areaContainer.setVisibility(View.VISIBLE);
            cityListView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
            typeListView.setVisibility(View.VISIBLE);
        } else if (tag.equals("change_page_carstype")) {
            titleView.setText("车款");
            showingAreas = false;
            areaContainer.setVisibility(View.GONE);
            typeListView.setVisibility(View.VISIBLE);
            if (styleAdapter != null) {
                typeListView.setAdapter(styleAdapter);
            }
        } else if (tag.equals("change_page_carscolor")) {
            titleView.setText("颜色选择");
            showingAreas = false;
            areaContainer.setVisibility(View.GONE);
            typeListView.setVisibility(View.VISIBLE);
            if (colorAdapter != null) {
                typeListView.setAdapter(colorAdapter);
                // The drawer is opened only when a color adapter exists.
                drawerLayout.openDrawer(drawerContent);
            }
        } else if (tag.equals("change_page_carsdealer")) {
            titleView.setText("选择经销商");
            showingAreas = false;
            areaContainer.setVisibility(View.GONE);
            typeListView.setVisibility(View.VISIBLE);
            if (dealerAdapter != null) {
                typeListView.setAdapter(dealerAdapter);
            }
        } else if (tag.equals("change_page_carsway")) {
            titleView.setText("购车方式");
            showingAreas = false;
            areaContainer.setVisibility(View.GONE);
            typeListView.setVisibility(View.VISIBLE);
            // Unlike the other pages, the buy-way adapter is rebuilt each time this page opens, so
            // it always uses the current `buyWayIndex` and the latest list from `setBuyWayList`.
            if (buyWayList != null && buyWayList.size() > 0) {
                buyWayAdapter = new CarsBuyWayAdapter(context, buyWayList,
                        buyWayIndex);
                typeListView.setAdapter(buyWayAdapter);
            }
        }
    }

    /**
     * `list` must not be null, because its size is read. An empty list keeps the previous
     * `styleAdapter`, which may be null, and that adapter is still set on the list. The style
     * index is captured when the adapter is built, so `setStyleIndex` has to come first to affect
     * it.
     */
    public void setStyleList(List<CarsStyle> list) {
        styleList = list;
        pageTag = "change_page_carstype";
        if (styleList.size() > 0) {
            styleAdapter = new CarsStyleAdapter(context, styleList, styleIndex);
        }
        typeListView.setAdapter(styleAdapter);
    }

    /**
     * Only builds the adapter and does not attach it. It is attached when the color page event
     * arrives. An empty list keeps the earlier adapter.
     */
    public void setColorList(List<CarsDetailColorEntity> colorList) {
        this.colorList = colorList;
        if (this.colorList.size() > 0) {
            colorAdapter = new CarsColorAdapter(context, this.colorList,
                    colorIndex);
        }
    }

    public void setLetterProvinceList(List<AllLetterAndProvinceList> cityGroups) {
        this.letterProvinceList = cityGroups;
        refreshCityList();
    }

    /**
     * -1 in both ids marks that no province or city is chosen.
     */
    public void clearCitySelection() {
        cityData.setCityID(-1);
        cityData.setProvinceId(-1);
    }

    public void setCitySelection(int provinceId, int cityId) {
        cityData.setCityID(cityId);
        cityData.setProvinceId(provinceId);
    }

    /**
     * Clears the dealer and buy-way choices but keeps the color choice. DealerResponseCallback
     * uses this when it picks a dealer itself.
     */
    public void resetDealerAndBuyWayIndex() {
        dealerIndex = -1;
        buyWayIndex = -1;
    }

    /**
     * Also puts color back on the first row. Neither reset method touches `styleIndex`.
     */
    public void resetAllIndexes() {
        colorIndex = 0;
        dealerIndex = -1;
        buyWayIndex = -1;
    }

    public void setStyleIndex(int position) {
        styleIndex = position;
    }

    /**
     * A null or empty list keeps the previous dealer adapter. The adapter captures `dealerIndex`
     * as it is at this call.
     */
    public void setDealerList(List<CarsDetailDealerEntity> list) {
        dealerList = list;
        if (dealerList != null && dealerList.size() > 0) {
            dealerAdapter = new CarsDealerAdapter(context, dealerList,
                    dealerIndex);
        }
    }

    /**
     * Only stores the list. The buy-way adapter is built from it when the buy-way page is opened.
     */
    public void setBuyWayList(List<CarsDetailBuyWayEntity> list) {
        buyWayList = list;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
