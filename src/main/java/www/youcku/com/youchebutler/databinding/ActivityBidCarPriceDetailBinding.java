package www.youcku.com.youchebutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import www.youcku.com.youchebutler.view.MaxRecyclerView;

/**
 * Typed handles to the 29 children of a detail layout with a countdown, a scroll view, a list, two
 * images and two included layouts. None of them is optional: bind fails unless every one is found.
 */
public final class ActivityBidCarPriceDetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final TextView bidText;
    @NonNull
    public final RelativeLayout contentA;
    @NonNull
    public final RelativeLayout contentB;
    @NonNull
    public final RelativeLayout contentC;
    @NonNull
    public final RelativeLayout contentD;
    @NonNull
    public final CountdownView countdown;
    @NonNull
    public final TextView countText;
    /**
     * detailText1 to detailText10 are bound in numeric order, and each has a higher ID than the
     * one before it.
     */
    @NonNull
    public final TextView detailText1;
    @NonNull
    public final TextView detailText10;
    @NonNull
    public final TextView detailText2;
    @NonNull
    public final TextView detailText3;
    @NonNull
    public final TextView detailText4;
    @NonNull
    public final TextView detailText5;
    @NonNull
    public final TextView detailText6;
    @NonNull
    public final TextView detailText7;
    @NonNull
    public final TextView detailText8;
    @NonNull
    public final TextView detailText9;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView2;
    /**
     * imgItem and topDetail hold bindings of included layouts, not plain views. Reach their inner
     * views through those bindings.
     */
    @NonNull
    public final CarImgItemLayoutBinding imgItem;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final MaxRecyclerView recyclerView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final CarDetailTopBinding topDetail;
    @NonNull
    public final TextView priceText;

    /**
     * The parameters follow the lookup order in bind, not the field order. Seventeen of them are
     * TextViews, so swapping two still compiles but wires a field to the wrong view. Keep each
     * argument matched to its name. No argument is checked here.
     */
    public ActivityBidCarPriceDetailBinding(@NonNull RelativeLayout rootView, @NonNull MaxRecyclerView recyclerView, @NonNull CarImgItemLayoutBinding imgItem, @NonNull CountdownView countdown, @NonNull ImageView imageView1, @NonNull ImageView imageView2, @NonNull LinearLayout bottomBar, @NonNull RelativeLayout contentA, @NonNull RelativeLayout contentB, @NonNull CarDetailTopBinding topDetail, @NonNull RelativeLayout contentC, @NonNull RelativeLayout contentD, @NonNull NestedScrollView scrollView, @NonNull TextView titleText, @NonNull TextView priceText, @NonNull TextView timeText, @NonNull TextView bidText, @NonNull TextView countText, @NonNull TextView infoText, @NonNull TextView noteText, @NonNull TextView detailText1, @NonNull TextView detailText2, @NonNull TextView detailText3, @NonNull TextView detailText4, @NonNull TextView detailText5, @NonNull TextView detailText6, @NonNull TextView detailText7, @NonNull TextView detailText8, @NonNull TextView detailText9, @NonNull TextView detailText10) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.imgItem = imgItem;
        this.countdown = countdown;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.bottomBar = bottomBar;
        this.contentA = contentA;
        this.contentB = contentB;
        this.topDetail = topDetail;
        this.contentC = contentC;
        this.contentD = contentD;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.priceText = priceText;
        this.timeText = timeText;
        this.bidText = bidText;
        this.countText = countText;
        this.infoText = infoText;
        this.noteText = noteText;
        this.detailText1 = detailText1;
        this.detailText2 = detailText2;
        this.detailText3 = detailText3;
        this.detailText4 = detailText4;
        this.detailText5 = detailText5;
        this.detailText6 = detailText6;
        this.detailText7 = detailText7;
        this.detailText8 = detailText8;
        this.detailText9 = detailText9;
        this.detailText10 = detailText10;
    }

    /**
     * Returns the same RelativeLayout that bind was given.
     */
    @Override
    // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityBidCarPriceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBidCarPriceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so bind receives the layout root itself, which the RelativeLayout cast
        // depends on. attachToParent true requires a non-null parent, or addView throws.
        View root = inflater.inflate(2131427377, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBidCarPriceDetailBinding bind(@NonNull View rootView) {
        // id of the view being looked up, reported if it is missing
        int id = 2131230890;
        // The list must be a MaxRecyclerView. A plain RecyclerView under this ID fails the cast
        // with a ClassCastException rather than the missing-view exception.
        MaxRecyclerView recyclerView = (MaxRecyclerView) ViewBindings.findChildViewById(rootView, 2131230890);
        if (recyclerView != null) {
            id = 2131230934;
            View view = ViewBindings.findChildViewById(rootView, 2131230934);
            if (view != null) {
                // The found view is passed to CarImgItemLayoutBinding.bind, and the binding keeps
                // that result rather than the view.
                CarImgItemLayoutBinding imgItem = CarImgItemLayoutBinding.bind(view);
                id = 2131231063;
                CountdownView countdown = (CountdownView) ViewBindings.findChildViewById(rootView, 2131231063);
                if (countdown != null) {
                    id = 2131231458;
                    ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(rootView, 2131231458);
                    if (imageView1 != null) {
                        id = 2131231609;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, 2131231609);
                        if (imageView2 != null) {
                            id = 2131231853;
                            LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131231853);
                            if (bottomBar != null) {
                                id = 2131232413;
                                RelativeLayout contentA = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131232413);
                                if (contentA != null) {
                                    id = 2131232429;
                                    RelativeLayout contentB = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131232429);
                                    if (contentB != null) {
                                        id = 2131232431;
                                        View view2 = ViewBindings.findChildViewById(rootView, 2131232431);
                                        if (view2 != null) {
                                            // Same pattern for the second included layout:
                                            // presence is checked here, and the view is then
                                            // wrapped by CarDetailTopBinding.bind.
                                            CarDetailTopBinding topDetail = CarDetailTopBinding.bind(view2);
                                            id = 2131232758;
                                            RelativeLayout contentC = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131232758);
                                            if (contentC != null) {
                                                id = 2131232761;
                                                RelativeLayout contentD = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131232761);
                                                if (contentD != null) {
                                                    id = 2131232851;
                                                    NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131232851);
                                                    if (scrollView != null) {
                                                        // From here on, seventeen TextViews are looked up in
                                                        // a row. Each step sets id first, so a miss reports
                                                        // exactly that view.
                                                        id = 2131233470;
                                                        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131233470);
                                                        if (titleText != null) {
                                                            id = 2131233504;
                                                            TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, 2131233504);
                                                            if (priceText != null) {
                                                                id = 2131233505;
                                                                TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, 2131233505);
                                                                if (timeText != null) {
                                                                    id = 2131233572;
                                                                    TextView bidText = (TextView) ViewBindings.findChildViewById(rootView, 2131233572);
                                                                    if (bidText != null) {
                                                                        id = 2131233581;
                                                                        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, 2131233581);
                                                                        if (countText != null) {
                                                                            id = 2131233582;
                                                                            TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, 2131233582);
                                                                            if (infoText != null) {
                                                                                id = 2131233659;
                                                                                TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, 2131233659);
                                                                                if (noteText != null) {
                                                                                    id = 2131233755;
                                                                                    // The detail texts start here and run to
                                                                                    // detailText10 without any other lookup between
                                                                                    // them.
                                                                                    TextView detailText1 = (TextView) ViewBindings.findChildViewById(rootView, 2131233755);
                                                                                    if (detailText1 != null) {
                                                                                        id = 2131233756;
                                                                                        TextView detailText2 = (TextView) ViewBindings.findChildViewById(rootView, 2131233756);
                                                                                        if (detailText2 != null) {
                                                                                            id = 2131233821;
                                                                                            TextView detailText3 = (TextView) ViewBindings.findChildViewById(rootView, 2131233821);
                                                                                            if (detailText3 != null) {
                                                                                                id = 2131233822;
                                                                                                TextView detailText4 = (TextView) ViewBindings.findChildViewById(rootView, 2131233822);
                                                                                                if (detailText4 != null) {
                                                                                                    id = 2131234142;
                                                                                                    TextView detailText5 = (TextView) ViewBindings.findChildViewById(rootView, 2131234142);
                                                                                                    if (detailText5 != null) {
                                                                                                        id = 2131234143;
                                                                                                        TextView detailText6 = (TextView) ViewBindings.findChildViewById(rootView, 2131234143);
                                                                                                        if (detailText6 != null) {
                                                                                                            id = 2131234451;
                                                                                                            TextView detailText7 = (TextView) ViewBindings.findChildViewById(rootView, 2131234451);
                                                                                                            if (detailText7 != null) {
                                                                                                                id = 2131234531;
                                                                                                                TextView detailText8 = (TextView) ViewBindings.findChildViewById(rootView, 2131234531);
                                                                                                                if (detailText8 != null) {
                                                                                                                    id = 2131234564;
                                                                                                                    TextView detailText9 = (TextView) ViewBindings.findChildViewById(rootView, 2131234564);
                                                                                                                    if (detailText9 != null) {
                                                                                                                        id = 2131234565;
                                                                                                                        TextView detailText10 = (TextView) ViewBindings.findChildViewById(rootView, 2131234565);
                                                                                                                        if (detailText10 != null) {
                                                                                                                            // Reached only when all 29 lookups returned
                                                                                                                            // non-null. The root must be a RelativeLayout for
                                                                                                                            // this cast to succeed.
                                                                                                                            return new ActivityBidCarPriceDetailBinding((RelativeLayout) rootView, recyclerView, imgItem, countdown, imageView1, imageView2, bottomBar, contentA, contentB, topDetail, contentC, contentD, scrollView, titleText, priceText, timeText, bidText, countText, infoText, noteText, detailText1, detailText2, detailText3, detailText4, detailText5, detailText6, detailText7, detailText8, detailText9, detailText10);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the ID of the first absent view. getResourceName turns it into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
