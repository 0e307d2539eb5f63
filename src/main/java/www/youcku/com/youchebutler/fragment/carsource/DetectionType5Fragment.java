/*
 * Shows one car's detection results as an expandable list. Groups and their child items come from
 * the fragment arguments, or from the saved state after recreation. The adapter subclass binds
 * each child's five picture slots, its title and a status icon, and groups flagged as chosen are
 * expanded before the list is attached. Tapping a picture icon opens CarImageActivity with the
 * picture address cut before its query part, and tapping the description icon pops up the
 * description text. The bundle keys "mobileOSes" and "car_id" are shared by newInstance,
 * onCreateView and onSaveInstanceState, so they must stay identical in all three.
 */
package www.youcku.com.youchebutler.fragment.carsource;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.LinearLayoutConfig;
import unnamed.StringUtils;
import unnamed.ToastUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.carsource.CarImageActivity;
import www.youcku.com.youchebutler.adapter.DetectionType5ExpandAdapter;
import www.youcku.com.youchebutler.adapter.ExpandableRecyclerViewAdapter;
import www.youcku.com.youchebutler.bean.DetectionType5;
import www.youcku.com.youchebutler.bean.DetectionType5Group;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.mvp.MVPBaseFragment;
import www.youcku.com.youchebutler.utils.ChildViewHolder;

public class DetectionType5Fragment extends MVPBaseFragment {

    /**
     * Page key sent to MobclickAgent; onResume and onPause use the same name so each page start is
     * paired with its end.
     */
    public static String pageName = "DetectionInfoFragment";
    public RecyclerView recyclerView;
    public String carId;
    public ArrayList<DetectionType5Group> groups;

    /**
     * Puts the list and id in the arguments bundle, which the system keeps across recreation, and
     * also in the fields; onCreateView reads them from a bundle again, so the fields set here are
     * replaced there.
     */
    public static DetectionType5Fragment newInstance(String car_id,ArrayList<DetectionType5Group> detectionBeanList) {
        DetectionType5Fragment fragment = new DetectionType5Fragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("mobileOSes", detectionBeanList);
        args.putString("car_id",car_id);
        fragment.setArguments(args);
        fragment.carId=car_id;
        fragment.groups=detectionBeanList;
        return fragment;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v= inflater.inflate(R.layout.fragment_type5debection, container, false);
        recyclerView= v.findViewById(R.id.type5_recorder);
        LinearLayoutConfig  config =new LinearLayoutConfig();
        config.setOrientation(LinearLayout.VERTICAL);config.setMode(2);
        // A saved state takes precedence over the arguments, so a recreated fragment shows what
        // onSaveInstanceState stored.
        if (savedInstanceState != null) {
            groups = savedInstanceState.getParcelableArrayList("mobileOSes");
            carId=savedInstanceState.getString("car_id");
        }else{
            carId=getArguments().getString("car_id");
            groups = getArguments().getParcelableArrayList("mobileOSes");;
        }
        // If either value is missing, a toast is shown and the layout is returned with no adapter,
        // so the list stays empty.
        if(groups==null||carId==null){
            ToastUtils.show(getActivity(),"数据有误");
            return v;
        }

        // Anonymous subclass so child binding can reach this fragment's carId, activity and helper
        // methods.
        ExpandableRecyclerViewAdapter<DetectionType5ExpandAdapter.GroupContentViewHolder, ChildViewHolder> adapter=new DetectionType5ExpandAdapter(getActivity(),groups,config) {
            @Override
            public void onBindChildViewHolder(final ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
                super.onBindChildViewHolder(holder, flatPosition, group, childIndex);

                // The group is cast to DetectionType5Group, and childIndex indexes its item list
                // directly.
                final DetectionType5.DetectionBean.SonBeanX.SonBean bean
                        =((DetectionType5Group)group)
                        .getItems()
                        .get(childIndex);

                // Only content-type child holders are bound here; other holder types keep what the
                // parent binding set.
                if(holder instanceof DetectionType5ExpandAdapter.ChildContentViewHolder){
                    bindChildContent((DetectionType5ExpandAdapter.ChildContentViewHolder) holder, bean, group, childIndex);
                }
            }

            // Order matters: picture slots are set first, then a row titled "正常" hides all five
            // picture icons again, leaving the line views as set, and shows the single status
            // icon.
            public void bindChildContent(final DetectionType5ExpandAdapter.ChildContentViewHolder viewHolder, final DetectionType5.DetectionBean.SonBeanX.SonBean bean, final ExpandableGroup group, int childIndex) {
                final List<DetectionType5.DetectionBean.SonBeanX.SonBean.PicBean> pic = bean.getPic();
                // five pictures are read below
                if (pic != null && pic.size() > 4) {
                    final DetectionType5.DetectionBean.SonBeanX.SonBean.PicBean picBean0=pic.get(0);
                    final DetectionType5.DetectionBean.SonBeanX.SonBean.PicBean picBean1=pic.get(1);
                    final DetectionType5.DetectionBean.SonBeanX.SonBean.PicBean picBean2=pic.get(2);
                    final DetectionType5.DetectionBean.SonBeanX.SonBean.PicBean picBean3=pic.get(3);
                    final DetectionType5.DetectionBean.SonBeanX.SonBean.PicBean picBean4=pic.get(4);
                    // One listener serves all five icons and finds the slot by comparing the
                    // clicked view with each icon; a tap on icon3, for example, opens picBean2.
                    View.OnClickListener listener=new View.OnClickListener() {
                        @Override
                        public void onClick(@NonNull View v) {
                            if(v==viewHolder.icon1){
                                handlePicClick(viewHolder.line1,picBean0);
                            }else if(v==viewHolder.icon2){
                                handlePicClick(viewHolder.line2,picBean1);
                            }else if(v==viewHolder.icon3){
                                handlePicClick(viewHolder.line3,picBean2);
                            }else if(v==viewHolder.icon4){
                                handlePicClick(viewHolder.line4,picBean3);
                            }else if(v==viewHolder.icon5){
                                handlePicClick(viewHolder.line5,picBean4);
                            }
                        }
                        // The tap acts only while the slot's line view is visible; an empty value
                        // shows a toast instead of opening the viewer.
                        public final void handlePicClick(View view, DetectionType5.DetectionBean.SonBeanX.SonBean.PicBean bean) {
                            if(view.getVisibility()==View.VISIBLE){
                                if(StringUtils.isNotEmpty(bean.getValue())){
                                    openImage(bean.getValue());
                                }else{
                                    ToastUtils.show(DetectionType5Fragment.this.getActivity(),"图片为空");
                                }
                            }
                        }
                    };
                    // Each slot is shown or hidden from its own picture value, and only shown
                    // icons get the shared listener.
                    applyPic(picBean0,listener,viewHolder.line1,viewHolder.icon1);
                    applyPic(picBean1,listener,viewHolder.line2,viewHolder.icon2);
                    applyPic(picBean2,listener,viewHolder.line3,viewHolder.icon3);
                    applyPic(picBean3,listener,viewHolder.line4,viewHolder.icon4);
                    applyPic(picBean4,listener,viewHolder.line5,viewHolder.icon5);

                } else {
                    // With fewer than five pictures, or none, every slot is hidden, because
                    // recycled holders could still show slots from an earlier row.
                    viewHolder.line1.setVisibility(View.GONE);
                    viewHolder.icon1.setVisibility(View.GONE);
                    viewHolder.line2.setVisibility(View.GONE);
                    viewHolder.icon2.setVisibility(View.GONE);
                    viewHolder.line3.setVisibility(View.GONE);
                    viewHolder.icon3.setVisibility(View.GONE);
                    viewHolder.line4.setVisibility(View.GONE);
                    viewHolder.icon4.setVisibility(View.GONE);
                    viewHolder.line5.setVisibility(View.GONE);
                    viewHolder.icon5.setVisibility(View.GONE);
                }


                    String title = bean.getPosition();
                    viewHolder.titleView.setText(title);
                    // A title equal to "正常" gets the fixed blue icon and no picture icons; any
                    // other title shows the describe icon only when a description exists.
                    if("正常".equals(title)){
                        viewHolder.icon1.setVisibility(View.GONE);
                        viewHolder.icon2.setVisibility(View.GONE);
                        viewHolder.icon3.setVisibility(View.GONE);
                        viewHolder.icon4.setVisibility(View.GONE);
                        viewHolder.icon5.setVisibility(View.GONE);
                        viewHolder.icon.setVisibility(View.VISIBLE);
                        viewHolder.icon.setBackgroundResource(R.drawable.icon_grid_right_blue);
                    }else{
                        if(StringUtils.isNotEmpty(bean.getDesc())){
                            viewHolder.icon.setVisibility(View.VISIBLE);
                            viewHolder.icon.setBackgroundResource(R.drawable.icon_list_describe);
                            // A new listener is set on each bind, so the popup shows the
                            // description of the row bound now, not that of an earlier recycled
                            // row.
                            viewHolder.icon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showDescPopup(viewHolder.icon,bean.getDesc());
                                }
                            });
                        }else{
                            viewHolder.icon.setVisibility(View.GONE);
                        }
                    }
                }


        };

        // expand chosen groups; each expanded group shifts the following positions by its item count
        int offset=0;
        // Example: for groups A (chosen, 3 items), B (not chosen), C (chosen), A is toggled at 0
        // and offset becomes 3, B's header then sits at 4 and C is toggled at 2+3=5. An exception
        // stops the remaining expansions, but the list is still shown.
        try{
            for (int i=0;i<groups.size();i++ ) {
                DetectionType5Group group=groups.get(i);
                if(group.isChose()){
                    adapter.toggleGroup(i+offset);
                    offset+=group.getItemCount();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // The expansions are applied before the adapter is attached, so the first layout already
        // includes the expanded items.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

        return v;
    }

    /**
     * Used for every picture slot. A non-empty value shows both the line and the icon and wires
     * the icon to the listener; an empty value hides both. The bean must not be null.
     */
    public final void applyPic(DetectionType5.DetectionBean.SonBeanX.SonBean.PicBean bean, View.OnClickListener listener, View line, ImageView icon) {
        if(StringUtils.isNotEmpty(bean.getValue())){
            line.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            icon.setOnClickListener(listener);
        }else{
            line.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
        }
    }

    /**
     * The popup is anchored below the given view and shifted 50 pixels left; the empty background
     * drawable, together with outside touch, lets a tap outside dismiss it. Any failure while
     * building or showing it is only printed.
     */
    public final void showDescPopup(View view, String desc) {
        try {
            View contentView = View.inflate(getActivity(), R.layout.pop_desc, null);
            TextView desc_t = contentView.findViewById(R.id.pop_desc_text);
            desc_t.setText(desc);
            PopupWindow popupWindow = new PopupWindow(contentView,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.showAsDropDown(view,-50,0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the text before "?OSSAccessKeyId" is passed as positionTitle, together with the car id
     * and the fixed type "5"; for "a.jpg?OSSAccessKeyId=x" the activity gets "a.jpg", and a value
     * without the marker is passed unchanged.
     */
    public final void openImage(String value) {
        if(!StringUtils.isNotEmpty(value)){
            ToastUtils.show(getActivity(),"图片不存在");
            return;
        }
        String[] split = value.split("\\?OSSAccessKeyId");
        String position=value;
        if(split.length>0){
            position=split[0];
        }
        Intent intent=new Intent(getActivity(), CarImageActivity.class);
        intent.putExtra("car_id",carId);
        intent.putExtra("type","5");
        intent.putExtra("positionTitle",position);
        startActivity(intent);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    /**
     * Writes the same two keys that newInstance uses, so onCreateView can restore them from
     * savedInstanceState.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {// Saves the fragment state
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putParcelableArrayList("mobileOSes", groups);
            outState.putString("car_id", carId);
        }
    }

}
