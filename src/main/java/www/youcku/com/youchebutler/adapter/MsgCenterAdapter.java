/*
 * Binds a list of Message records to the rows of a RecyclerView message list, choosing each row's
 * label, icon, content layout and click action from its account type and message type strings.
 * onBindViewHolder does the work: a nested switch, first on account type and then on type, sets
 * the header and attaches a click handler; after that it styles the row as read or unread from the
 * status and shows or hides the top tag. Most click handlers check the network, build an Intent
 * with the record's type id and message id, and open a detail screen. When the message is unread,
 * they start that screen for a result with request code 1 on the hosting Activity and set the
 * in-memory status to "1". Other handlers pass the message to the registered MessageClickListener,
 * or only mark it read and rebind every row.
 */
package www.youcku.com.youchebutler.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.NetworkUtil;
import unnamed.ToastUtils;
import unnamed.HtmlUtil;
import unnamed.AppUtils;

import www.youcku.com.youchebutler.R;
import www.youcku.com.youchebutler.activity.crm.CrmClueDetailActivity;
import www.youcku.com.youchebutler.activity.mine.CarPaymentApplyDetailActivity;
import www.youcku.com.youchebutler.activity.mine.CertificateDetailActivity;
import www.youcku.com.youchebutler.activity.mine.InventoryCheckingListActivity;
import www.youcku.com.youchebutler.activity.mine.MoveBAckActivity;
import www.youcku.com.youchebutler.activity.mine.OrderDetailActivity;
import www.youcku.com.youchebutler.activity.mine.OutStatusActivity;
import www.youcku.com.youchebutler.activity.mine.PreSaleOrderDetailActivity;
import www.youcku.com.youchebutler.activity.mine.PriceApplicationDetailActivity;
import www.youcku.com.youchebutler.activity.mine.RefundDetailActivity;
import www.youcku.com.youchebutler.activity.mine.auction.AuctionOrderDetailActivity;
import www.youcku.com.youchebutler.activity.mine.carinformation.CarSourceInformationActivity;
import www.youcku.com.youchebutler.activity.mine.carinformation.CarSourceInformationDetailActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarBookingActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarIntentionDetailActivity;
import www.youcku.com.youchebutler.activity.mine.newcar.NewCarOrderDetailActivity;
import www.youcku.com.youchebutler.bean.Message;

/**
 * Uses one row layout for every message; the per-row differences come only from visibility and
 * text set during binding.
 */
public class MsgCenterAdapter extends RecyclerView.Adapter<MsgCenterAdapter.ViewHolder> {

    /**
     * Any unread click that launches a screen casts this to Activity to call
     * startActivityForResult, so when such rows exist this must be an Activity context, or a
     * ClassCastException is thrown.
     */
    public final Context context;
    /**
     * Starts as an empty list. setMessages can replace it, with null too, which getItemCount
     * treats as zero rows.
     */
    public List<Message> messages;
    /**
     * Optional; handlers that delegate to it do nothing beyond the network check while it is null.
     */
    public MessageClickListener listener;

    /**
     * Receives either the message id or the message's type id, depending on which message type was
     * clicked, together with the full record.
     */
    public interface MessageClickListener {
        void onMessageClick(String messageId, Message message);
    }

    /**
     * The list starts empty, so the adapter can be attached before any data arrives and reports
     * zero rows.
     */
    public MsgCenterAdapter(Context context) {
        this.context = context;
        messages = new ArrayList<>();
    }

    /**
     * Appends to the current list without notifying the RecyclerView, so the caller must call a
     * notify method afterwards for the new rows to appear. If setMessages(null) was called before,
     * this throws a NullPointerException.
     */
    public void addMessages(List<Message> messages) {
        this.messages.addAll(messages);
    }

    @Override
    public int getItemCount() {
        // Guards against setMessages(null), reporting an empty list instead of failing.
        return messages != null ? messages.size() : 0;
    }

    /**
     * Replaces any earlier listener; passing null turns off the delegating click handlers.
     */
    public void setOnclickListener(MessageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Sets everything per bind because holders are recycled: the header text, icon, content
     * layout, click listener, read styling and top tag all come from the current message.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Message message = messages.get(position);


        // Null account type and type become empty strings so the string switches below cannot
        // throw a NullPointerException. An empty string matches no case.
        String accountType = message.getAccount_type() != null ? message.getAccount_type() : "";
        String type = message.getType() != null ? message.getType() : "";

        // Account types "1" to "4" each have their own table of message types. Any other value
        // skips the whole switch, so only the read styling, title, time and top tag below are
        // updated.
        switch (accountType) {
            case "1":
                // Within account type "1", the type picks label, icon and target screen. Several
                // types share a target (for example "1" and "32" both open the order detail).
                switch (type) {
                    case "1":
                    case "32":
                        holder.typeText.setText("订单通知");
                        holder.iconView.setBackgroundResource(R.drawable.msg_order);
                        holder.itemView.setOnClickListener(view -> openOrderDetail(message, view));
                        break;
                    case "2":
                        holder.iconView.setBackgroundResource(R.drawable.msg_vehicle);
                        holder.typeText.setText("车管通知");
                        holder.itemView.setOnClickListener(view -> openOutStatus(message, view));
                        break;
                    case "4":
                    case "5":
                        holder.iconView.setBackgroundResource(R.drawable.work_apply);
                        holder.typeText.setText("价格申请通知");
                        holder.itemView.setOnClickListener(view -> openPriceApplicationDetail(message, view));//价格申请
                        break;
                    case "6":
                        holder.iconView.setBackgroundResource(R.drawable.receive_review);
                        holder.typeText.setText("收款审核管理");
                        holder.itemView.setOnClickListener(view -> openCertificateDetailType1(message, view));//收款审核
                        break;
                    // Type "7" renders its comma-separated content across five labelled rows
                    // instead of one content line.
                    case "7":
                        holder.iconView.setBackgroundResource(R.drawable.receive_review);
                        holder.typeText.setText("订单通知");
                        // This text is hidden again in the try below, and is visible only if the
                        // fallback in the catch block runs.
                        holder.contentText.setText(message.getContent());
                        holder.itemView.setOnClickListener(view -> openOrderDetailThird(message, view));
                        try {
                            holder.contentText.setVisibility(View.GONE);
                            holder.firstRow.setVisibility(View.VISIBLE);
                            holder.secondRow.setVisibility(View.VISIBLE);
                            holder.thirdRow.setVisibility(View.VISIBLE);
                            holder.fourthRow.setVisibility(View.VISIBLE);
                            holder.fifthRow.setVisibility(View.VISIBLE);
                            // Example: content "A,B,C,D,E" splits into five parts, one per row.
                            // For "A,B,C" the read of strings[3] throws
                            // ArrayIndexOutOfBoundsException. For "A,B,C,D," split drops the
                            // trailing empty part, leaving four parts, so strings[4] throws. Null
                            // content throws on split. The catch below handles every one of these.
                            String[] strings = message.getContent().split(",");
                            holder.firstText.setText(strings[0]);
                            holder.secondText.setText(strings[1]);
                            holder.thirdText.setText(strings[2]);
                            holder.fourthText.setText(strings[3]);
                            holder.fifthText.setText(strings[4]);
                        } catch (Exception e) {
                            // Falls back to the plain single-line layout, hiding all five rows.
                            // Rows already filled before the failure are hidden and do not show.
                            showContentLine(holder, message.getContent());
                        }
                        break;
                    // Type "8" uses four of the five rows: the first two parts are joined into row
                    // one and row four stays hidden.
                    case "8":
                        holder.iconView.setBackgroundResource(R.drawable.receive_review);
                        holder.typeText.setText("订单通知");
                        holder.itemView.setOnClickListener(view -> openCarPaymentApplyDetailType1(message, view));//车辆付款申请
                        try {
                            holder.contentText.setVisibility(View.GONE);
                            holder.firstRow.setVisibility(View.VISIBLE);
                            holder.secondRow.setVisibility(View.VISIBLE);
                            holder.thirdRow.setVisibility(View.VISIBLE);
                            holder.fourthRow.setVisibility(View.GONE);
                            holder.fifthRow.setVisibility(View.VISIBLE);
                            // Example: "A,B,C,D,E" gives row one "AB", row two "C", row three "D"
                            // and row five "E". Fewer than five parts throws and falls back to the
                            // single content line.
                            String[] strings = message.getContent().split(",");
                            holder.firstText.setText(strings[0] + strings[1]);
                            holder.secondText.setText(strings[2]);
                            holder.thirdText.setText(strings[3]);
                            holder.fifthText.setText(strings[4]);
                        } catch (Exception e) {
                            showContentLine(holder, message.getContent());
                        }
                        break;
                    case "9":
                        holder.iconView.setBackgroundResource(R.drawable.receive_review);
                        holder.typeText.setText("付款凭证审核");
                        holder.itemView.setOnClickListener(view -> openCertificateDetailType1Second(message, view));
                        break;
                    case "10":
                        holder.iconView.setBackgroundResource(R.drawable.receive_review);
                        holder.typeText.setText("退车款审核");
                        holder.itemView.setOnClickListener(view -> openRefundDetailType1(message, view));
                        break;
                    case "11":
                        holder.iconView.setBackgroundResource(R.drawable.system_msg);
                        // Only notify_type "1" gets the first label. Any other value, including
                        // null, gets the second, since the equals call is made on the literal.
                        if ("1".equals(message.getNotify_type())) {
                            holder.typeText.setText("系统通知");
                        } else {
                            holder.typeText.setText("政策通知");
                        }
                        // Delegates to the listener with the message's own id, whereas type "31"
                        // below passes the type id.
                        holder.itemView.setOnClickListener(view -> notifyListenerWithMessageId(message, view));
                        break;
                    case "12":
                        holder.iconView.setBackgroundResource(R.drawable.system_msg);
                        holder.typeText.setText("系统通知");
                        holder.itemView.setOnClickListener(view -> openNewCarBooking(message, view));
                        break;

                    case "13":
                        holder.iconView.setBackgroundResource(R.drawable.system_msg);
                        holder.typeText.setText("系统通知");
                        holder.itemView.setOnClickListener(view -> openNewCarIntentionDetail(message, view));
                        break;
                    case "30":
                        holder.iconView.setBackgroundResource(R.drawable.system_msg);
                        holder.typeText.setText("系统通知");
                        holder.itemView.setOnClickListener(view-> openInventoryCheckingList(message,view));
                        break;
                    case "24":
                        holder.iconView.setBackgroundResource(R.drawable.system_msg);
                        holder.typeText.setText("系统通知");
                        holder.itemView.setOnClickListener(view -> openMoveBackPage(message, view));
                        break;
                    // Same label logic as type "11", but the listener receives getType_id()
                    // instead of getId().
                    case "31":
                        holder.iconView.setBackgroundResource(R.drawable.system_msg);
                        if ("1".equals(message.getNotify_type())) {
                            holder.typeText.setText("系统通知");
                        } else {
                            holder.typeText.setText("政策通知");
                        }
                        holder.itemView.setOnClickListener(view -> notifyListenerWithTypeId(message, view));
                        break;
                    case "49":
                    case "50":
                        holder.typeText.setText("订单通知");
                        holder.iconView.setBackgroundResource(R.drawable.msg_order);
                        holder.itemView.setOnClickListener(view -> openPreSaleOrderDetail(message, view));
                        break;
                    case "44":
                    case "45":
                        holder.typeText.setText("系统通知");
                        holder.iconView.setBackgroundResource(R.drawable.system_msg);
                        holder.itemView.setOnClickListener(view -> openOrderDetailSecond(message, view));
                        break;
                    case "46":
                        holder.iconView.setBackgroundResource(R.drawable.system_msg);
                        holder.typeText.setText("车管通知");
                        holder.itemView.setOnClickListener(view -> notifyListenerWithTypeIdSecond(message, view));
                        break;
                    case "47":
                        holder.iconView.setBackgroundResource(R.drawable.system_msg);
                        holder.typeText.setText("审核通知");
                        // Content is passed through HtmlUtil.fromHtml before display, so this type
                        // is excluded from the plain-text content line after the switch.
                        showContentLine(holder, HtmlUtil.fromHtml(message.getContent()));
                        holder.itemView.setOnClickListener(view -> openMoveBackPageSecond(message, view));
                        break;
                    default:
                        // Unknown types in this account type get a no-op click listener, replacing
                        // any handler left on a recycled holder.
                        holder.itemView.setOnClickListener(MsgCenterAdapter::ignoreClick);
                        break;
                }
                // Types "7", "8" and "47" have already set their own content layout. Every other
                // type in this account type gets the raw content as a single line, which also
                // hides the five rows a recycled holder may still show.
                if (!"7".equals(type)&&!"8".equals(type)&&!"47".equals(type)){
                    showContentLine(holder, message.getContent());
                }
                break;
            // Account type "2" uses its own type codes: "8" here opens the refund detail, while in
            // account type "1" it opens the car payment detail.
            case "2": // 拍卖端
                switch (type) {
                    case "1":
                    case "3":
                        holder.typeText.setText("订单通知");
                        holder.iconView.setBackgroundResource(R.drawable.msg_order);
                        holder.itemView.setOnClickListener(view -> openAuctionOrderDetail(message, view));
                        break;
                    case "2":
                        holder.iconView.setBackgroundResource(R.drawable.receive_review);
                        holder.typeText.setText("订单通知");
                        holder.itemView.setOnClickListener(view -> openCarPaymentApplyDetailType2(message, view));
                        break;
                    case "8":
                        holder.iconView.setBackgroundResource(R.drawable.receive_review);
                        holder.typeText.setText("退车款审核");
                        holder.itemView.setOnClickListener(view -> openRefundDetailType2(message, view));
                        break;
                    case "12":
                        holder.iconView.setBackgroundResource(R.drawable.receive_review);
                        holder.typeText.setText("收款审核管理");
                        holder.itemView.setOnClickListener(view -> openCertificateDetailType2(message, view));
                        break;
                    case "15":
                        holder.iconView.setBackgroundResource(R.drawable.system_msg);
                        holder.typeText.setText("系统通知");
                        holder.itemView.setOnClickListener(view -> openCarSourceInformation(message, view));
                        break;
                    case "7":
                        holder.typeText.setText("系统通知");
                        holder.iconView.setBackgroundResource(R.drawable.system_msg);
                        holder.itemView.setOnClickListener(view -> openCarSourceInformationDetail(message, view));
                        break;
                    case "44":
                    case "45":
                        holder.typeText.setText("系统消息");
                        holder.iconView.setBackgroundResource(R.drawable.system_msg);
                        holder.itemView.setOnClickListener(view -> openAuctionOrderDetailSecond(message, view));
                        break;
                    default:
                        holder.itemView.setOnClickListener(MsgCenterAdapter::ignoreClick);
                        break;
                }
                // Every type in this account type, including unknown ones, shows the content as
                // one line.
                showContentLine(holder, message.getContent());
                break;
            // Account type "3": unlike the other account types, its default case also sets a label
            // and icon.
            case "3":
                switch (type) {
                    case "1":
                    case "2":
                        holder.typeText.setText("订单通知");
                        holder.iconView.setBackgroundResource(R.drawable.msg_order);
                        holder.itemView.setOnClickListener(view -> openNewCarOrderDetail(message, view));
                        break;

                    case "9":
                    case "10":
                        holder.typeText.setText("订单通知");
                        holder.iconView.setBackgroundResource(R.drawable.msg_order);
                        // These types open no screen; the click only marks the message read and
                        // redraws the list.
                        holder.itemView.setOnClickListener(view -> markReadAndRefresh(message, view));
                        break;
                    case "8":
                        holder.typeText.setText("订单通知");
                        holder.iconView.setBackgroundResource(R.drawable.receive_review);
                        holder.itemView.setOnClickListener(view -> openRefundDetailType3(message, view));//订单相关退款
                        break;
                    case "13":
                        holder.typeText.setText("客户付款凭证消息");
                        holder.iconView.setBackgroundResource(R.drawable.receive_review);
                        holder.itemView.setOnClickListener(view -> openCertificateDetailType3(message, view));
                        break;
                    case "14":
                        holder.typeText.setText("订单通知");
                        holder.iconView.setBackgroundResource(R.drawable.receive_review);
                        holder.itemView.setOnClickListener(view -> openCarPaymentApplyDetailType3(message, view));
                        break;
                    default:
                        holder.typeText.setText("订单通知");
                        holder.iconView.setBackgroundResource(R.drawable.receive_review);
                        holder.itemView.setOnClickListener(MsgCenterAdapter::ignoreClick);
                        break;
                }
                showContentLine(holder, message.getContent());
                break;
            // Account type "4" takes its label from the record's title type field instead of a
            // fixed string.
            case "4": //CRM 消息
                switch (type) {
                    case "48":
                        holder.iconView.setBackgroundResource(R.drawable.system_msg);
                        holder.typeText.setText(message.getTitle_type());
                        holder.itemView.setOnClickListener(view -> notifyListenerWithMessageIdSecond(message, view));
                        break;
                    case "51":
                        holder.iconView.setBackgroundResource(R.drawable.system_msg);
                        holder.typeText.setText(message.getTitle_type());
                        holder.itemView.setOnClickListener(view -> openCrmClueDetail(message, view));
                        break;
                    default:
                        holder.itemView.setOnClickListener(MsgCenterAdapter::ignoreClick);
                        break;
                }
                // As in account types "2" and "3", content is always shown as a single line here.
                showContentLine(holder, message.getContent());
                break;
        }

        // Status "0" is treated as unread; any other value, including null, takes the read branch.
        if ("0".equals(message.getStatus())) {
            holder.unreadDot.setVisibility(View.VISIBLE);
            holder.typeText.setTextColor(Color.parseColor("#4A90E2"));
            holder.titleText.setTextColor(Color.parseColor("#333333"));
            holder.contentText.setTextColor(Color.parseColor("#666666"));
            holder.subText.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.unreadDot.setVisibility(View.INVISIBLE);
            // The read colours repeat the unread ones with an alpha prefix of 0x99 (153 of 255,
            // about 60% opacity), so read rows look faded.
            holder.typeText.setTextColor(Color.parseColor("#994A90E2"));
            holder.titleText.setTextColor(Color.parseColor("#99333333"));
            holder.contentText.setTextColor(Color.parseColor("#99666666"));
            holder.subText.setTextColor(Color.parseColor("#99999999"));
        }
        holder.titleText.setText(message.getTitle());
        // The raw time value is formatted by AppUtils; the second argument is passed as null.
        holder.timeText.setText(AppUtils.formatTimestampSeconds(message.getTime(), null));

        // INVISIBLE keeps the tag's space in the layout, so rows with and without the tag line up
        // the same.
        if ("1".equals(message.getIs_top())) {
            holder.topTag.setVisibility(View.VISIBLE);
        } else {
            holder.topTag.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Opens the refund detail for account type "3" without a network check. TYPE 3 tells the
     * screen which account type the transfer id belongs to.
     */
    private void openRefundDetailType3(Message message, View view) {
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra("transfer_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        intent.putExtra("TYPE", 3);
        // Unread: launched for a result with request code 1, so the hosting Activity can react on
        // return; the status is set to "1" right after launch. Read: a plain start. The row's
        // styling updates only when the row is next bound.
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Same flow as the refund handler above, aimed at the car payment screen with TYPE 3 and no
     * network check.
     */
    private void openCarPaymentApplyDetailType3(Message message, View view) {
        Intent intent = new Intent(context, CarPaymentApplyDetailActivity.class);
        intent.putExtra("transfer_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        intent.putExtra("TYPE", 3);
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the new-car order detail keyed by order_id, again without a network check.
     */
    private void openNewCarOrderDetail(Message message, View view) {
        Intent intent = new Intent(context, NewCarOrderDetailActivity.class);
        intent.putExtra("order_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        intent.putExtra("TYPE", 3);
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * The certificate screen receives the account type as an int extra named "account_type"
     * instead of "TYPE".
     */
    private void openCertificateDetailType3(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, CertificateDetailActivity.class);
        intent.putExtra("receipts_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        // The value 3 matches the account type "3" branch that binds this handler; the Type1 and
        // Type2 variants pass 1 and 2.
        intent.putExtra("account_type", 3);
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Account type "2" refund handler: when the network check fails it shows a toast and returns,
     * leaving the status unchanged.
     */
    private void openRefundDetailType2(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra("transfer_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        intent.putExtra("TYPE", 2);
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Account type "2" car payment handler, the same as the type "3" variant except for the
     * network check and TYPE 2.
     */
    private void openCarPaymentApplyDetailType2(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, CarPaymentApplyDetailActivity.class);
        intent.putExtra("transfer_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        intent.putExtra("TYPE", 2);
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Account type "2" counterpart of the certificate handler, passing account_type 2.
     */
    private void openCertificateDetailType2(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, CertificateDetailActivity.class);
        intent.putExtra("receipts_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        intent.putExtra("account_type", 2);
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Passes the type id as client_id, unlike the other handlers, which send it as an order,
     * transfer or receipt id.
     */
    private void openCarSourceInformationDetail(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, CarSourceInformationDetailActivity.class);
        intent.putExtra("client_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        intent.putExtra("TYPE", 2);
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /** Shows the message as the single content line, the five detail rows hidden. */
    private static void showContentLine(ViewHolder holder, CharSequence content) {
        // Takes a CharSequence so both the raw String content and the HtmlUtil.fromHtml result can
        // be shown through the same path.
        holder.contentText.setVisibility(View.VISIBLE);
        holder.contentText.setText(content);
        holder.firstRow.setVisibility(View.GONE);
        holder.secondRow.setVisibility(View.GONE);
        holder.thirdRow.setVisibility(View.GONE);
        holder.fourthRow.setVisibility(View.GONE);
        holder.fifthRow.setVisibility(View.GONE);
    }

    /**
     * Static so it can serve as a method reference. Bound for types no case matches, in every
     * account type.
     */
    public static void ignoreClick(View view) {
        // 未知类型的消息点击不做处理
    }

    /**
     * Needs three checks to pass before opening: the network, then a non-null apply_cars_id. A
     * null id shows a toast and returns, leaving the message unread.
     */
    private void openOutStatus(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }

        if(message.getApply_cars_id() == null){
            ToastUtils.show(context,"此消息已做处理");
            return;
        }

        Intent intent = new Intent(context, OutStatusActivity.class);
        intent.putExtra("car_id", message.getType_id());

        // Example: apply_type "2", car_status "3", apply_cars_id "10" and type id "55" give
        // "&apply_type=2&car_status=3&apply_cars_id=10&car_id=55". A null apply_type or car_status
        // is written as the text "null", following Java string concatenation.
        String urlPar = "&apply_type="+message.getApply_type()
                +"&car_status="+message.getCar_status()
                +"&apply_cars_id="+message.getApply_cars_id()
                +"&car_id="+message.getType_id();
        intent.putExtra("url_par", urlPar);
        // car_status and apply_cars_id are sent twice, inside url_par and as separate extras, so
        // the screen can read either form.
        intent.putExtra("car_status", message.getCar_status());
        intent.putExtra("apply_cars_id", message.getApply_cars_id());
        intent.putExtra("msg_id", message.getId());
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Bound for account type "1", types "1" and "32"; it opens the order detail with order_id and
     * msg_id.
     */
    private void openOrderDetail(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Does the same as openOrderDetail; bound for account type "1", types "44" and "45".
     */
    private void openOrderDetailSecond(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * The price application screen reads its key from a plain "id" extra.
     */
    private void openPriceApplicationDetail(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, PriceApplicationDetailActivity.class);
        intent.putExtra("id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Bound for account type "1", type "6"; sends account_type 1 with the receipt id.
     */
    private void openCertificateDetailType1(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, CertificateDetailActivity.class);
        intent.putExtra("receipts_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        intent.putExtra("account_type", 1);
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Same extras as openCertificateDetailType1; bound for account type "1", type "9".
     */
    private void openCertificateDetailType1Second(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, CertificateDetailActivity.class);
        intent.putExtra("receipts_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        intent.putExtra("account_type", 1);
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Account type "1" refund handler with TYPE 1; bound for type "10".
     */
    private void openRefundDetailType1(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, RefundDetailActivity.class);
        intent.putExtra("transfer_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        intent.putExtra("TYPE", 1);
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Account type "1" car payment handler with TYPE 1; bound for type "8", the type whose content
     * fills the detail rows.
     */
    private void openCarPaymentApplyDetailType1(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, CarPaymentApplyDetailActivity.class);
        intent.putExtra("transfer_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        intent.putExtra("TYPE", 1);
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Same as openOrderDetail; bound for account type "1", type "7".
     */
    private void openOrderDetailThird(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("order_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Same as openAuctionOrderDetail; bound for account type "2", types "44" and "45".
     */
    private void openAuctionOrderDetailSecond(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, AuctionOrderDetailActivity.class);
        intent.putExtra("order_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Bound for account type "2", types "1" and "3"; opens the auction order detail by order_id.
     */
    private void openAuctionOrderDetail(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, AuctionOrderDetailActivity.class);
        intent.putExtra("order_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Sends no record ids, only a FROM marker, so the screen opens its list view and not a
     * specific entry. The click still marks the message read.
     */
    private void openCarSourceInformation(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, CarSourceInformationActivity.class);
        intent.putExtra("FROM", "FROM_MESSAGE");
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Passes the type id as intention_id.
     */
    private void openNewCarIntentionDetail(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, NewCarIntentionDetailActivity.class);
        intent.putExtra("intention_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Marks the message read before launching instead of after. Both steps run on the same click,
     * so the outcome is the same.
     */
    private void openNewCarBooking(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, NewCarBookingActivity.class);
        intent.putExtra("transfer_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        if ("0".equals(message.getStatus())) {
            message.setStatus("1");
            ((Activity) context).startActivityForResult(intent, 1);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Opens a screen loaded from a URL built from AppUtils.getBaseUrl() and a fixed path. The
     * message contributes only its id, not its type id.
     */
    private void openMoveBackPage(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent_move = new Intent(context, MoveBAckActivity.class);
        intent_move.putExtra("title", "移动后台");
        // The base URL is read again on every click, so whatever value it returns at that moment
        // is used.
        String baseUrl= AppUtils.getBaseUrl();
        intent_move.putExtra("url",baseUrl+ "Admin/PublicM/check_why_login");
        intent_move.putExtra("msg_id", message.getId());
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent_move, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent_move);
        }
    }

    /**
     * Sends no extras at all, not even msg_id. Being unread only decides whether the screen starts
     * for a result.
     */
    private void openInventoryCheckingList(Message message, View view){
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, InventoryCheckingListActivity.class);
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Same target and URL as openMoveBackPage; bound for account type "1", type "47".
     */
    private void openMoveBackPageSecond(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent_move = new Intent(context, MoveBAckActivity.class);
        intent_move.putExtra("title", "移动后台");
        String baseUrl= AppUtils.getBaseUrl();
        intent_move.putExtra("url",baseUrl+ "Admin/PublicM/check_why_login");
        intent_move.putExtra("msg_id", message.getId());
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent_move, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent_move);
        }
    }


    /**
     * Used for account type "1", type "11". Reports the message id, and marks nothing read itself,
     * so any status change is left to the listener.
     */
    private void notifyListenerWithMessageId(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        if (listener != null) {
            listener.onMessageClick(message.getId(), message);
        }
    }
    /**
     * Same as the method above; used for account type "4", type "48".
     */
    private void notifyListenerWithMessageIdSecond(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        if (listener != null) {
            listener.onMessageClick(message.getId(), message);
        }
    }
    /**
     * Used for account type "1", type "31". Reports the type id instead of the message id.
     */
    private void notifyListenerWithTypeId(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        if (listener != null) {
            listener.onMessageClick(message.getType_id(), message);
        }
    }
    /**
     * Same as the method above; used for account type "1", type "46".
     */
    private void notifyListenerWithTypeIdSecond(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        if (listener != null) {
            listener.onMessageClick(message.getType_id(), message);
        }
    }

    /**
     * Tells the clue screen through fromPage that it was opened from the message list, along with
     * clue_id and msg_id.
     */
    private void openCrmClueDetail(Message message, View view) {
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, CrmClueDetailActivity.class);
        intent.putExtra("fromPage", "MessageCenterActivity");
        intent.putExtra("clue_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        // FLAG_ACTIVITY_CLEAR_TOP: if a clue detail activity is already on the task stack, the
        // activities above it are closed and that instance is brought forward.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 打开预售订单详情页
     */
    private void openPreSaleOrderDetail(Message message, View view) {
        // Bound for account type "1", types "49" and "50".
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtils.showNoNetwork(context);
            return;
        }
        Intent intent = new Intent(context, PreSaleOrderDetailActivity.class);
        intent.putExtra("order_id", message.getType_id());
        intent.putExtra("msg_id", message.getId());
        if ("0".equals(message.getStatus())) {
            ((Activity) context).startActivityForResult(intent, 1);
            message.setStatus("1");
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Needs no network and opens nothing. Setting the status and calling notifyDataSetChanged
     * rebinds every visible row, so this row loses its unread dot and turns faded at once.
     */
    private void markReadAndRefresh(Message message, View view) {
        message.setStatus("1");
        this.notifyDataSetChanged();
    }

    /**
     * Every row uses the same layout whatever its view type, since getItemViewType is not
     * overridden.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent; RecyclerView attaches the returned view itself.
        View view = View.inflate(context, R.layout.item_message, null);
        return new ViewHolder(view);
    }

    /**
     * Keeps the given list reference, so later changes the caller makes to that list show up here.
     * It does not notify the RecyclerView, and null is accepted.
     */
    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    /**
     * Caches every view lookup once per inflated row, so binding only sets properties.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public RelativeLayout itemLayout;
        public TextView titleText;
        public TextView typeText;
        public TextView contentText;
        public ImageView unreadDot;
        public ImageView iconView;
        public TextView subText;
        public TextView topTag;
        /**
         * The five optional detail rows and their text views are used by account type "1", types
         * "7" and "8"; every other binding hides them through showContentLine.
         */
        public final LinearLayout firstRow;
        public final LinearLayout secondRow;
        public final LinearLayout thirdRow;
        public final LinearLayout fifthRow;
        public final LinearLayout fourthRow;
        public final TextView firstText;
        public final TextView secondText;
        public final TextView thirdText;
        public final TextView fourthText;
        public final TextView fifthText;

        public ViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.timeText);
            itemLayout = itemView.findViewById(R.id.itemLayout);
            titleText = itemView.findViewById(R.id.titleText);
            typeText = itemView.findViewById(R.id.typeText);
            contentText = itemView.findViewById(R.id.contentText);
            unreadDot = itemView.findViewById(R.id.unreadDot);
            iconView = itemView.findViewById(R.id.iconView);
            subText = itemView.findViewById(R.id.subText);
            topTag = itemView.findViewById(R.id.topTag);
            // Holder fields use different names from the layout ids; for example, the fifth row
            // field reads R.id.ll_fifth.
            firstRow = itemView.findViewById(R.id.ll_first);
            secondRow = itemView.findViewById(R.id.ll_second);
            thirdRow = itemView.findViewById(R.id.ll_third);
            fifthRow = itemView.findViewById(R.id.ll_fifth);
            fourthRow = itemView.findViewById(R.id.ll_fourth);
            firstText = itemView.findViewById(R.id.tv_content1);
            secondText = itemView.findViewById(R.id.tv_content2);
            thirdText = itemView.findViewById(R.id.tv_content3);
            fourthText = itemView.findViewById(R.id.tv_content4);
            fifthText = itemView.findViewById(R.id.tv_content5);
        }

    }

}
