/*
 * Builds the form for creating a pre-sale order for one car configuration and submits it through
 * the presenter. onCreate reads the configuration from the launching intent and shows its per-unit
 * deposit and total. Tapping city or color fetches the option list once through the presenter, and
 * the matching on...Loaded callback caches it before showing a picker. The business chooser
 * returns its result in onActivityResult, and the count buttons recompute payAmount and
 * totalAmount. submitOrder sends these values only after validateOrder passes, and
 * onOrderSubmitted opens the order detail screen on success.
 */
package www.youcku.com.youchebutler.activity.carsource

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import unnamed.PickerItem
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.Format
import unnamed.CreatePreSaleOrderPresenter
import unnamed.DatePickerUtil
import unnamed.DialogHelper
import unnamed.ICreatePreSaleOrderView
import unnamed.KeyboardUtil
import unnamed.ToastUtils
import unnamed.OptionsPickerBuilder
import www.youcku.com.youchebutler.activity.mine.ChoseBusinessActivity
import www.youcku.com.youchebutler.activity.mine.PreSaleOrderDetailActivity
import www.youcku.com.youchebutler.application.YouCeKuApplication
import www.youcku.com.youchebutler.bean.BaseBean
import www.youcku.com.youchebutler.bean.PickBean
import www.youcku.com.youchebutler.bean.PreSaleCarTypeDetaiBean
import www.youcku.com.youchebutler.bean.ProvinceAndCity
import www.youcku.com.youchebutler.databinding.ActivityCreatePreSaleOrderBinding
import www.youcku.com.youchebutler.mvp.MVPBaseActivity

/**
 * 新建预售单页面
 */
class CreatePreSaleOrderActivity : MVPBaseActivity<ICreatePreSaleOrderView, CreatePreSaleOrderPresenter>(), ICreatePreSaleOrderView {

    /**
     * 省市数据源
     */
    private var provinces: ArrayList<ProvinceAndCity.DataBean>? = null
    /**
     * Kept in step with provinces: cities[i] is the city list of provinces[i], so the picker's two
     * indexes point into this nested list.
     */
    private var cities: ArrayList<ArrayList<ProvinceAndCity.DataBean.CityBean>>? = null

    /**
     * 颜色列表
     */
    private var colorList: List<PickerItem>? = null

    /**
     * 视图绑定对象
     */
    private lateinit var binding: ActivityCreatePreSaleOrderBinding

    /**
     * 车源参数对象
     */
    private lateinit var carConfig: PreSaleCarTypeDetaiBean.CarConfigDTO
    /**
     * Holds the id of the city picked in showCityOptions. It stays empty until a pick is made, and
     * validateOrder rejects it while empty.
     */
    private var cityId: String = ""
    /**
     * Set from the business chooser result; validateOrder rejects the order while this is empty.
     */
    private var organId: String = ""
    private var memberId: String = ""
    /**
     * Whole-number string of the deposit for the current count. It is set in onCreate and
     * recomputed by the count buttons, and sent as pay_amount.
     */
    private var payAmount: String = ""
    /**
     * Whole-number string of the full price for the current count, sent as total_amount.
     */
    private var totalAmount: String = ""

    /**
     * 创建视图时的初始化
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 绑定视图
        binding = ActivityCreatePreSaleOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 获取车源参数对象
        val bean = intent.getParcelableExtra<Parcelable>("config_bean")
        // The extra must be a CarConfigDTO; every later amount and id read on this screen comes
        // from carConfig.
        carConfig = bean as PreSaleCarTypeDetaiBean.CarConfigDTO
        binding.layoutTitle.tvTitle.text = "新建预售单"
        binding.tvCarType.text = carConfig.type_name
        binding.tvSaleType.text = "批售"
        binding.tvPayType.text = "定金+尾款"
        binding.tvAdvanceAmount.text = "￥" + carConfig.advance_amount
        // These are the per-unit values from the configuration. The count buttons later multiply
        // them by the count.
        totalAmount = carConfig.amount
        binding.tvTotalAmount.text = "￥$totalAmount"
        // BigDecimal parses the string exactly and toLong drops the fraction, so advance_amount
        // "500.80" gives payAmount "500".
        payAmount = BigDecimal(carConfig.advance_amount).toLong().toString()
        initListeners()
    }

    /**
     * 初始化监听器
     */
    private fun initListeners() {
        binding.etRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Updates the counter after each edit with the current remark length against 200.
                binding.tvRemarkCount.text = "${s.length}/200"
            }
        })
        // Each handler takes the clicked View, so they can be passed as method references.
        binding.tvBusiness.setOnClickListener(this::openBusinessChooser)
        binding.tvCity.setOnClickListener(this::onCityClick)
        binding.tvColor.setOnClickListener(this::onColorClick)
        binding.btnSubmit.setOnClickListener(this::submitOrder)
        binding.btnAdd.setOnClickListener(this::increaseCount)
        binding.btnMinus.setOnClickListener(this::decreaseCount)
    }

    /**
     * 启动选择商家的页面
     */
    private fun openBusinessChooser(view: View) {
        // The same request code is matched in onActivityResult to read the chosen business.
        startActivityForResult(Intent(this, ChoseBusinessActivity::class.java), 0x88)
    }

    /**
     * 请求车身颜色配置数据
     */
    fun requestColorConfig() {
        // info_id comes from the launching intent and can be null, so the map allows null values.
        val carId = intent.getStringExtra("info_id")
        val params = HashMap<String, String?>()
        params["uid"] = YouCeKuApplication.getInstance().uid
        params["info_id"] = carId
        presenter.loadColorConfig("https://www.app.example/Youcarm1/PreSaleOrderAPI/config_color", params)
    }

    /**
     * 当颜色配置数据加载完成
     */
    override fun onColorConfigLoaded(bean: BaseBean<List<String>>?) {
        DialogHelper.dismissLoadingDialog()
        // On a non-200 status colorList stays null, so the next color tap fetches again.
        if (bean!!.status == 200) {
            if (bean.data != null) {
                // colorList becomes non-null here even when the list turns out empty. Later taps
                // then show the empty toast from onColorClick instead of fetching again.
                colorList = ArrayList<PickerItem>()
                bean.data?.forEach { string ->
                    val data = PickBean()
                    data.name = string
                    // The picker item uses the raw color string as both its label and its value.
                    data.value = string
                    (colorList as ArrayList<PickerItem>).add(data)
                }
                // With no colors the toast is shown and no picker opens.
                if ((colorList as ArrayList<PickerItem>).size == 0) {
                    ToastUtils.show(this, "没有车身颜色数据")
                    return
                }
                DatePickerUtil.showPickerDialog(this, "请选择车身颜色", binding.tvColor, colorList)
            }
        } else {
            ToastUtils.show(this, bean.msg)
        }
    }

    /**
     * 请求城市配置数据
     */
    fun requestCityConfig() {
        val carId = intent.getStringExtra("info_id")
        val params = HashMap<String, String?>()
        params["uid"] = YouCeKuApplication.getInstance().uid
        params["info_id"] = carId
        presenter.loadCityConfig("https://www.app.example/Youcarm1/PreSaleOrderAPI/config_province_city", params)
    }

    /**
     * 当城市配置信息加载完成
     */
    override fun onCityConfigLoaded(result: ProvinceAndCity) {
        DialogHelper.dismissLoadingDialog()
        // As with colors, provinces stays null on failure, so the next city tap retries the
        // request.
        if (result.status == 200) {
            if (result.data != null) {
                provinces = ArrayList()
                provinces?.addAll(result.data!!)
                cities = ArrayList()
                // Copies each province's city list at the same index, which keeps the two lists
                // aligned for the picker.
                for (i in 0 until result.data!!.size) {
                    val city = result.data!![i].city
                    cities?.add(city)
                }
                showCityOptions()
            }
        } else {
            ToastUtils.show(this,result.msg)
        }
    }

    /**
     * 选择颜色
     */
    private fun onColorClick(view: View) {
        // A null list means nothing has been loaded yet. The loading dialog shown here is
        // dismissed in onColorConfigLoaded.
        if (colorList == null) {
            DialogHelper.showLoadingDialog(this)
            requestColorConfig()
        } else if (colorList!!.isEmpty()) {
            ToastUtils.show(this, "没有车身颜色数据")
        } else {
            DatePickerUtil.showPickerDialog(this, "请选择车身颜色", binding.tvColor, colorList)
        }
    }

    /**
     * 选择城市
     */
    private fun onCityClick(view: View) {
        // Same three cases as onColorClick: not loaded yet, loaded but empty, or cached and ready
        // to show.
        if (provinces == null) {
            DialogHelper.showLoadingDialog(this)
            requestCityConfig()
        } else if (provinces!!.isEmpty()) {
            ToastUtils.show(this, "没有城市数据")
        } else {
            showCityOptions()
        }
    }

    /**
     * 显示城市选项
     */
    @SuppressLint("SetTextI18n")
    private fun showCityOptions() {
        // The keyboard is hidden before the picker opens over the form.
        KeyboardUtil.hideKeyboard(this)
        val cityOptions = OptionsPickerBuilder(this)
                { provinceIndex, cityIndex, options3, v ->
                    binding.tvCity.text = cities!![provinceIndex][cityIndex].name
                    // The label and cityId come from the same city entry, so the shown name and
                    // the submitted id always match.
                    cityId = cities!![provinceIndex][cityIndex].id
                }.setTitleText("请选择").setContentTextSize(16).setDividerColor(Color.parseColor("#D8D8D8"))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE).setTitleBgColor(Color.parseColor("#F9F9F9"))
                .setTitleColor(Color.parseColor("#BFBFBF"))
                .setCancelColor(Color.parseColor("#3E90FF"))
                .setSubmitColor(Color.parseColor("#3E90FF")).setTextColorCenter(Color.parseColor("#2A2A2A"))
                .isDialog(true).isCenterLabel(false).setSelectOptions(0).setOutSideCancelable(false)
                .build<Any>()
        // provinces is the first picker column and cities the second. The callback indexes rely on
        // both lists having the same order.
        cityOptions.setPicker(provinces as List<Any>?, cities as List<List<Any>>?)
        cityOptions.show()
    }

    /**
     * 提交订单
     */
    private fun submitOrder(view: View) {
        // Returns before any request is sent if a required field is missing; validateOrder has
        // already shown the reason.
        if (!validateOrder()) {
            return
        }
        val params = HashMap<String, String>()
        params["uid"] = YouCeKuApplication.uid
        params["member_id"] = memberId
        params["organ_id"] = organId
        params["config_id"] = carConfig.car_config_id
        params["city_id"] = cityId
        params["pay_amount"] = payAmount
        params["total_amount"] = totalAmount
        params["color_outside"] = binding.tvColor.text.toString()
        params["remark"] = binding.etRemark.text.toString()
        // validateOrder has just parsed this text to a non-zero integer, so it is sent exactly as
        // typed.
        params["num"] = binding.etCount.text.toString()
        DialogHelper.showLoadingDialog(this)
        // The loading dialog is dismissed in onOrderSubmitted.
        presenter.confirmOrder("https://www.app.example/Youcarm1/PreSaleOrderAPI/confirm_pre_sale_order", params)
    }

    /**
     * 新建订单后的结果回调
     */
    override fun onOrderSubmitted(bean: BaseBean<String>?) {
        DialogHelper.dismissLoadingDialog()
        // The server message is shown whatever the status.
        ToastUtils.show(this, bean?.msg)
        if (bean != null && bean.status == 200) {
            // 跳转到详情界面
            val intent = Intent(this, PreSaleOrderDetailActivity::class.java)
            // On success, data holds the new order id, which the detail screen uses to load the
            // order.
            intent.putExtra("order_id", bean.data)
            intent.putExtra("order_state", "交付中")
            intent.putExtra("drum_to_main", true)
            startActivity(intent)
            // Closing this screen means Back does not return to the filled-in form.
            finish()
        }
    }

    /**
     * 验证订单数据
     */
    private fun validateOrder(): Boolean {
        // The checks run in the order business, city, color, count. The first failure shows its
        // toast and stops the rest.
        if (TextUtils.isEmpty(organId)) {
            ToastUtils.show(this, "请选择商家")
            return false
        }
        if (TextUtils.isEmpty(cityId)) {
            ToastUtils.show(this, "请选择交付城市")
            return false
        }
        if (TextUtils.isEmpty(binding.tvColor.text.toString())) {
            ToastUtils.show(this, "请选择车身颜色")
            return false
        }
        // Text that is empty or not a number, such as "" or "abc", throws here. It is then treated
        // as 0 and rejected below.
        val preCount = try {
            binding.etCount.text.toString().toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        if (preCount == 0) {
            ToastUtils.show(this, "请输入正确的预定台数")
            return false
        }
        return true
    }

    /**
     * 增加数量
     */
    private fun increaseCount(view: View) {
        val countText = binding.etCount.text.toString()
        var count = 0
        try {
            count = countText.toInt()
            // The count is capped at 99. Returning here also skips the setText at the end, so the
            // field keeps 99.
            if (count == 99) {
                ToastUtils.show(this, "不能再增加了")
                return
            } else {
                count++
                val amount = carConfig.amount.toDouble()
                val advanceAmount = carConfig.advance_amount.toDouble()
                // Example: count 2 becomes 3, with advance_amount 200 and amount 1000.5, giving
                // advance 600.0 and total 3001.5.
                val advance = count * advanceAmount
                val format: Format = DecimalFormat("#0.00")
                val bgContent = BigDecimal(amount * count).setScale(2, BigDecimal.ROUND_DOWN)
                val bgAdvance = BigDecimal(advance)
                // payAmount drops the fraction, while the label keeps two decimals. So 600.0 gives
                // "600" and "￥600.00", and 301.5 would give "301" and "￥301.50".
                payAmount = bgAdvance.toLong().toString()
                val scaledAdvance = bgAdvance.setScale(2, BigDecimal.ROUND_DOWN)
                binding.tvAdvanceAmount.text = "￥${format.format(scaledAdvance)}"
                // The total is cut to two decimals and then to a whole number, so 3001.5 is shown
                // and sent as "3001".
                totalAmount = bgContent.toLong().toString()
                binding.tvTotalAmount.text = "￥$totalAmount"
            }
        } catch (ie: Exception) {
            ie.printStackTrace()
            // If the text does not parse, the count is reset to 0 and the amounts are left
            // unchanged.
            count = 0
        }
        binding.etCount.setText(count.toString())
    }

    /**
     * 减少数量
     */
    private fun decreaseCount(view: View) {
        val countText = binding.etCount.text.toString()
        var count = 0
        try {
            count = countText.toInt()
            // The lowest count the button allows is 1. At 1 or below it returns before the field
            // or the amounts change.
            if (count <= 1) {
                ToastUtils.show(this, "不能再少了")
                return
            } else {
                count--
                val format: Format = DecimalFormat("#0.00")
                val amount = carConfig.amount.toDouble()
                val advanceAmount = carConfig.advance_amount.toDouble()
                // Mirrors increaseCount with count minus one. Example: count 3 becomes 2, and
                // amount 1000.5 gives total 2001.0, so totalAmount is "2001".
                val total = amount * count
                val advance = advanceAmount * count
                val bgAdvance = BigDecimal(advance)
                payAmount = bgAdvance.toLong().toString()
                val scaledAdvance = bgAdvance.setScale(2, BigDecimal.ROUND_DOWN)
                val bgTotal = BigDecimal(total).setScale(2, BigDecimal.ROUND_DOWN)
                binding.tvAdvanceAmount.text = "￥${format.format(scaledAdvance)}"
                totalAmount = bgTotal.toLong().toString()
                binding.tvTotalAmount.text = "￥$totalAmount"
            }
        } catch (ne: Exception) {
            ne.printStackTrace()
            count = 0
        }
        // Writes back the new count, or 0 when the text could not be parsed.
        binding.etCount.setText("$count")
    }

    /**
     * Activity 结果返回
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the business chooser are handled, and a null intent is ignored.
        if (data != null && requestCode == 0x88) {
            binding.tvBusiness.text = data.getStringExtra("BUSINESS_NAME")
            // organId is what validateOrder checks, and memberId is sent with it as member_id.
            organId = java.lang.String.valueOf(data.getStringExtra("BUSINESS_ID"))
            memberId = java.lang.String.valueOf(data.getStringExtra("MEMBER_ID"))
            binding.tvBalance.text = java.lang.String.valueOf(data.getStringExtra("BALANCE"))
        }
    }
}
