/*
 * Adapter for the CRM report list. An empty list shows a single empty-view row. Each report row
 * shows its title and its new-customer and new-clue counts as HTML, with the number in one colour
 * when it is exactly "0" and in another colour otherwise. Tapping a row opens
 * CrmReportDetailActivity with that report's date and title. Use the two-argument constructor,
 * because the no-argument one leaves the context and list unset and getItemCount would throw.
 */
package www.youcku.com.youchebutler.adapter.crm

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.HtmlUtil
import www.youcku.com.youchebutler.activity.crm.CrmReportDetailActivity
import www.youcku.com.youchebutler.adapter.viewholder.EmptyViewHolder
import www.youcku.com.youchebutler.bean.CrmReportBean
import www.youcku.com.youchebutler.databinding.EmptyViewBinding
import www.youcku.com.youchebutler.databinding.ItemCrmReportBinding

class CrmReportAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Fixed in init: 0 for the empty row and 1 for report rows.
     */
    private val emptyViewType: Int
    private val itemViewType: Int
    lateinit var mContext: Context
    /**
     * Read directly on every count and bind call.
     */
    lateinit var dataList: List<CrmReportBean>


    init {
        emptyViewType = 0
        itemViewType = 1
    }

    constructor(mContext: Context, dataList: List<CrmReportBean>) : this() {
        this.mContext = mContext
        this.dataList = dataList
    }

    // An empty list still shows one row: the empty view
    override fun getItemCount(): Int {
        return if (dataList.size == 0) {
            1
        } else {
            dataList.size
        }
    }

    /**
     * The type depends only on whether the list is empty, not on position, so an empty list yields
     * one empty-type row at position 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataList.size == 0) {
            emptyViewType
        } else itemViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The empty holder needs no binding.
        if (holder is CrmReportViewHolder) {
            val crmReportBean: CrmReportBean = dataList[position]
            holder.binding.tvTitle.text = crmReportBean.title
            var htmlStr = StringBuilder()
            htmlStr.append("新增客户")
            // This is an exact string match, so "00" or a null count gets the non-zero colour.
            if ("0" == crmReportBean.new_organ_num) {
                htmlStr.append("<font color='#333333'><big>")
            } else {
                htmlStr.append("<font color='#DA7B37'><big>")
            }
            // The count is inserted into the HTML as it is. For example, "3" becomes 新增客户<font
            // color='#DA7B37'><big>3</big></font>人, and null appends the text null.
            htmlStr.append(crmReportBean.new_organ_num).append("</big></font>人")
            holder.binding.tvNewCustomerNum.text = HtmlUtil.fromHtml(htmlStr.toString())

            htmlStr = StringBuilder()
            htmlStr.append("新增线索")
            if ("0" == crmReportBean.new_clue_num) {
                htmlStr.append("<font color='#333333'><big>")
            } else {
                htmlStr.append("<font color='#DA7B37'><big>")
            }
            htmlStr.append(crmReportBean.new_clue_num).append("</big></font>条")
            holder.binding.tvNewClueNum.text = HtmlUtil.fromHtml(htmlStr.toString())
            // The listener is set again on every bind, so a recycled holder always opens the
            // report it currently shows.
            holder.itemView.setOnClickListener {
                val intent = Intent(mContext, CrmReportDetailActivity::class.java)
                intent.putExtra("date", crmReportBean.date)
                intent.putExtra("title", crmReportBean.title)
                mContext.startActivity(intent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The empty type gets the shared EmptyViewHolder; every other type gets a report row.
        if (viewType == emptyViewType) {
            val binding = EmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EmptyViewHolder(binding)
        }
        val binding = ItemCrmReportBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CrmReportViewHolder(binding)
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach its text views.
     */
    class CrmReportViewHolder(bindSource: ItemCrmReportBinding) : RecyclerView.ViewHolder(bindSource.root){
        val binding: ItemCrmReportBinding
        init {
            binding = bindSource
        }
    }
}
