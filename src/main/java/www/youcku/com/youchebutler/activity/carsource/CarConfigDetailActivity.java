/*
 * Shows a car's configuration entries as one flat vertical list with sticky group headers and a
 * scrollable tab strip of group titles. onCreate reads the groups from the intent and flattens all
 * their children, in group order, into the adapter. It then builds the tabs and moves both the
 * tabs and the list to the group given by the "position" extra. getGroupInfo maps a flat row
 * position back to its group for the section decoration. A tab click sums the sizes of earlier
 * groups to find that group's first row, using the groupList and layoutManager fields that
 * onCreate assigns.
 */
package www.youcku.com.youchebutler.activity.carsource;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import unnamed.DensityUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.adapter.CarConfigDetailAdapter;
import www.youcku.com.youchebutler.bean.ChildText;
import www.youcku.com.youchebutler.bean.ExpandableGroup;
import www.youcku.com.youchebutler.bean.GroupInfo;
import www.youcku.com.youchebutler.databinding.ActivityCarConfigDetailBinding;
import www.youcku.com.youchebutler.mvp.MVPBaseActivity;
import www.youcku.com.youchebutler.utils.SectionDecoration;
import www.youcku.com.youchebutler.view.ScaleTransitionPagerTitleView;

public class CarConfigDetailActivity extends MVPBaseActivity {
    public ActivityCarConfigDetailBinding binding;
    public ArrayList<ExpandableGroup<ChildText>> groupList;
    public LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCarConfigDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleLayout.tvTitle.setText("配置详情");
        // May be null when the extra is absent; then the adapter gets no items and no tabs are
        // built.
        groupList = getIntent().getParcelableArrayListExtra("CONFIG_DATA");
        // Defaults to 0, the first group; the loop below reads groups 0 to itemPos-1, so the value
        // must not exceed the group count.
        int itemPos = getIntent().getIntExtra("position", 0);
        CarConfigDetailAdapter adapter = new CarConfigDetailAdapter();
        /**
         * 数据处理
         */
        layoutManager = new LinearLayoutManager(CarConfigDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // The decoration asks getGroupInfo for each row's group, so it can draw the matching title
        // as a header.
        binding.recyclerView.addItemDecoration(new SectionDecoration(CarConfigDetailActivity.this, (itemPosition) -> getGroupInfo(itemPosition)));
        if (groupList != null) {
            List<String> groupTitle = new ArrayList<>();
            List<ChildText> childTextList = new ArrayList<>();
            for (int i = 0; i < groupList.size(); i++) {
                groupTitle.add(groupList.get(i).getTitle());
                // Because children are appended group after group, a group's first flat index is
                // the sum of the item counts of all groups before it.
                childTextList.addAll(groupList.get(i).getItems());
            }
            adapter.setItems(childTextList);
            setupNavigator(groupTitle);
            // Example: group sizes 3, 5 and 2 with itemPos 2 give dataPosition 3 + 5 = 8.
            int dataPosition = 0;
            for (int i = 0; i < itemPos; i++) {
                dataPosition += groupList.get(i).getItemCount();
            }
            // No pager is bound to this indicator, so the selected tab has to be set by hand here
            // and in selectTab.
            binding.magicIndicator.onPageSelected(itemPos);
            binding.recyclerView.scrollToPosition(dataPosition);
        }
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

    }

    /**
     * Keeps a running end index over the groups; the first group whose end exceeds position owns
     * the row. Example: sizes 3 and 5 with position 4 give end 3 and then 8, so the index is 1 and
     * headPosition = 4 - 8 + 5 = 1, the offset inside that group. A position past every group
     * leaves index 0, an empty title and headPosition 0.
     */
    private GroupInfo getGroupInfo(int position) {
        int dataPosition = 0;
        int index = 0;
        int headPosition = 0;
        String groupTitle = "";
        for (int i = 0; i < groupList.size(); i++) {
            dataPosition += groupList.get(i).getItemCount();
            if (position < dataPosition) {
                index = i;
                groupTitle = groupList.get(i).getTitle();
                // For the first group, dataPosition equals its item count, so both branches yield
                // the same offset.
                if (i > 0)
                    headPosition = position - dataPosition + groupList.get(i).getItemCount();
                else
                    headPosition = position;
                break;
            }
        }
        GroupInfo groupInfo = new GroupInfo(index, groupTitle);
        groupInfo.setPosition(headPosition);
        return groupInfo;
    }

    public final void setupNavigator(List<String> item) {
        CommonNavigator navigator = new CommonNavigator(CarConfigDetailActivity.this);
        navigator.setSkimOver(true);
        navigator.setLeftPadding(getResources().getDimensionPixelOffset(R.dimen.dp16));
        navigator.setRightPadding(getResources().getDimensionPixelOffset(R.dimen.dp16));
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return item.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(3f);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#FBEA1F"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#000000"));
                titleView.setSelectedColor(Color.parseColor("#000000"));
                titleView.setTextSize(16);
                titleView.setText(item.get(index));
                titleView.setOnClickListener(view -> selectTab(index, view));
                return titleView;
            }

            // Scrolls so the chosen group's first row sits at the very top (offset 0), rather than
            // merely coming into view.
            private void selectTab(int pos, View v) {
                int dataPosition = 0;
                for (int i = 0; i < pos; i++) {
                    dataPosition += groupList.get(i).getItems().size();
                }
                layoutManager.scrollToPositionWithOffset(dataPosition, 0);
                // Calling onPageSelected and then onPageScrolled with a zero offset moves the line
                // indicator fully under the clicked tab.
                binding.magicIndicator.onPageSelected(pos);
                binding.magicIndicator.onPageScrolled(pos, 0f, 0);
            }
        });
        binding.magicIndicator.setNavigator(navigator);
    }
}
