/*
 * Withdrawal page that shows a bound bank card, takes an amount and sends the withdrawal request.
 * initData reads mode from the arguments (mode 1 is the quick withdrawal), sets up the sub-bank
 * rows and calls loadInfo. AccountInfoCallback then fills bankCards, maxMoney, charge and
 * provinces. Tapping next runs the checks in getDeposit, then opens pay-password setup, the fee
 * dialog (mode 0) or the password dialog, whose listener calls reqDeposit. The card sheet rebuilds
 * its rows from bankCards, and selectedCard swaps the shown card and its branch data; sibling
 * callback classes write the package-visible fields directly.
 */
package com.velnetor.normallib.wallet.deposit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetor.normallib.R;
import com.velnetor.normallib.base.fragment.BaseFragment;
import com.velnetor.normallib.base.fragment.DialogDisplay;
import com.velnetor.normallib.base.fragment.InputPwdErrorDialogFragment;
import com.velnetor.normallib.base.fragment.LoadingDialogFragment;
import com.velnetor.normallib.base.utils.ImageLoadUtil;
import com.velnetor.normallib.base.utils.NoDoubleClickUtils;
import com.velnetor.normallib.base.utils.SPManager;
import com.velnetor.normallib.base.utils.ScreenUtil;
import com.velnetor.normallib.base.utils.StringUtil;
import com.velnetor.normallib.base.utils.ToastUtil;
import com.velnetor.normallib.base.view.ClearEditText;
import com.velnetor.normallib.base.view.passwordview.GridPasswordView;
import com.velnetor.normallib.wallet.bean.BranchInfo;
import com.velnetor.normallib.wallet.http.WalletHttpManager;
import com.velnetor.normallib.wallet.http.model.BankCard;
import com.velnetor.normallib.wallet.http.model.Province2;
import com.velnetor.normallib.wallet.ui.AddCardFirstActivity;
import com.velnetor.normallib.wallet.ui.SetPayPwdActivity;
import com.velnetor.normallib.wallet.utils.SelectSubBankUtils;
import com.velnetor.normallib.wallet.widget.VerticalScrollView;

import java.util.List;

public class DepositFragment extends BaseFragment {
    ClearEditText timeEdit;
    private ClearEditText moneyEdit;
    LinearLayout addCardLayout;
    LinearLayout bankCardLayout;
    ImageView bankIcon;
    TextView cardNameText;
    TextView cardTypeText;
    TextView limitText;
    LinearLayout subBankProvinceLayout;
    LinearLayout subBankCityLayout;
    private TextView subBankPromptText;
    TextView overTip;
    /**
     * Largest amount that may be withdrawn, as a string set by AccountInfoCallback. It stays null
     * until the account info arrives.
     */
    String maxMoney;
    private TextView allMoneyText;
    TextView tipText;

    TextView provinceText;
    TextView cityText;

    private LinearLayout cardContainer;
    /**
     * Type of the row last picked in the card sheet; 4 is the add-card row.
     */
    private int selectedType = -1;
    View nextButton;

    private Dialog bottomDialog;
    private View bottomDialogView;

    /**
     * Index into bankCards of the card shown on the page and used by reqDeposit and getBankNo.
     */
    int cardIndex = 0;
    List<Province2> provinces;
    List<BankCard> bankCards;

    /**
     * Stays at -1 until read from the arguments; only 0 and 1 are handled.
     */
    int mode = -1;

    private String thirdToken;
    private String userId;
    VerticalScrollView scrollView;

    int isSetPwd = 1;// 是否已设置过密码

    /**
     * Which picker was opened last: 0 for the province, 1 for the city.
     */
    private int subBankType = 0;

    private View.OnLayoutChangeListener keyboardListener;

    /**
     * Province, city and sub-bank sent with the withdrawal. When it is null, reqDeposit sends
     * empty strings for all five values.
     */
    BranchInfo branchInfo;

    boolean isActive = true;

    String charge;

    InputPwdErrorDialogFragment feeDialog;// 手续费说明弹层
    PasswordDialogFragment passwordDialog; // 密码弹层

    /**
     * index is stored under "index" and becomes mode in initData; userId and thirdToken go with
     * every request.
     */
    public static DepositFragment newInstance(int index, String userId, String thirdToken) {
        DepositFragment fragment = new DepositFragment();
        Bundle bdl = new Bundle();
        bdl.putInt("index", index);
        bdl.putString("userId", userId);
        bdl.putString("thirdToken", thirdToken);
        fragment.setArguments(bdl);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jrmf_w_fragment_getdeposit;
    }

    @Override
    public void initView() {
        timeEdit = rootView.findViewById(R.id.cet_get_money_time);
        moneyEdit = rootView.findViewById(R.id.cet_get_money);
        addCardLayout = rootView.findViewById(R.id.ll_add_card);
        bankCardLayout = rootView.findViewById(R.id.ll_bankCard);
        bankIcon = rootView.findViewById(R.id.iv_bankIcon);
        cardNameText = rootView.findViewById(R.id.tv_cardName);
        cardTypeText = rootView.findViewById(R.id.tv_cardType);
        limitText = rootView.findViewById(R.id.tv_limit);
        subBankProvinceLayout = rootView.findViewById(R.id.ll_sub_bank_province);
        subBankCityLayout = rootView.findViewById(R.id.ll_sub_bank_city);
        subBankPromptText = rootView.findViewById(R.id.tv_sup_bank_prompt);
        overTip = rootView.findViewById(R.id.tv_over_tip);
        allMoneyText = rootView.findViewById(R.id.tv_all_money);
        tipText = rootView.findViewById(R.id.tv_tip);
        provinceText = rootView.findViewById(R.id.tv_sub_bank_province);
        cityText = rootView.findViewById(R.id.tv_sub_bank_city);
        nextButton = rootView.findViewById(R.id.btn_next);
        scrollView = (VerticalScrollView) rootView.findViewById(R.id.vertical_scrollview);
    }

    @Override
    public void initListener() {
        nextButton.setOnClickListener(this);
        addCardLayout.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);

        subBankProvinceLayout.setOnClickListener(this);
        subBankCityLayout.setOnClickListener(this);
        allMoneyText.setOnClickListener(this);
        moneyEdit.addTextChangedListener(new MoneyTextWatcher(this));
    }

    /**
     * Only warns; it never blocks input. It does nothing until maxMoney is loaded, and nothing
     * when the text doesn't parse (string2double gives null). Example: maxMoney "50" with input
     * "60" shows the over-limit toast.
     */
    protected void checkOverMoney(CharSequence text) {
        if (StringUtil.isEmpty(maxMoney)) return;
        Double money = StringUtil.string2double(text.toString());
        if (money == null) return;
        if (money > Double.valueOf(maxMoney)) {
            ToastUtil.showNoWaitToast(activity, getString(R.string.jrmf_w_get_deposit_over));
        }
    }

    @Override
    protected void initData(Bundle args) {
        // The arguments are read and the account info loaded only when args is non-null;
        // the "index" key set in newInstance becomes the mode.
        if (null != args) {
            mode = args.getInt("index");
            thirdToken = args.getString("thirdToken");
            userId = args.getString("userId");
            // Mode 0 hides all sub-bank rows. Mode 1 shows the prompt and a tip template, which
            // AccountInfoCallback later replaces with the filled-in limits.
            if (mode == 0) {
                subBankCityLayout.setVisibility(View.GONE);
                subBankProvinceLayout.setVisibility(View.GONE);
                subBankPromptText.setVisibility(View.GONE);
            } else {
                subBankPromptText.setVisibility(View.VISIBLE);
                tipText.setText(getString(R.string.jrmf_w_deposit_tip));
            }
            loadInfo();
            // The dialog is closed in AccountInfoCallback's onSuccess or onFail.
            DialogDisplay.getInstance().dialogLoading(activity, "加载中...");
        }
        // The keyboard listener is added even when args is null; onDestroy removes it.
        setKeyboardListener();
    }

    /**
     * 获取账户信息
     */
    public void loadInfo() {
        // The response goes to AccountInfoCallback, which fills this fragment's fields.
        WalletHttpManager.getAccountInfo(activity, userId, thirdToken, new AccountInfoCallback(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next) {
            // Taps that NoDoubleClickUtils reports as a double click are dropped, so one tap
            // starts at most one withdrawal attempt.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            getDeposit();

        } else if (id == R.id.ll_add_card) {
            AddCardFirstActivity.start(activity);
        } else if (id == R.id.ll_bankCard) {
            showButtomDialog();
        } else if (id == R.id.iv_quit) {
            // iv_quit is the close button in the card sheet, wired up in showButtomDialog, so the
            // sheet exists by the time this runs.
            bottomDialog.dismiss();

        } else if (id == R.id.ll_sub_bank_province) {
            subBankType = 0;

            // The province picker lists the provinces loaded with the account info;
            // ProvinceSelectCallback handles the choice.
            SelectSubBankUtils.getInstance(getActivity(), provinces).showButtomPop(subBankType, new ProvinceSelectCallback(this));

        } else if (id == R.id.ll_sub_bank_city) {
            // 选择市
            subBankType = 1;
            String province = provinceText.getText().toString();
            // City picking needs a province first. The placeholder text still showing means none
            // has been chosen.
            if (province.equals(getString(R.string.jrmf_w_sub_bank_province))) {
                ToastUtil.showToast(getActivity(), "请先选择省");
                return;
            }
            // Cities are loaded through the picker with this user's credentials;
            // CitySelectCallback writes the chosen city into branchInfo.
            SelectSubBankUtils.getInstance(getActivity(), provinces).loadCities(userId, thirdToken, new CitySelectCallback(this));

        } else if (id == R.id.tv_all_money) {
            // 全部提取
            if (StringUtil.isNotEmpty(maxMoney)) {
                // Fills in the whole allowed amount, formatted, then moves the cursor to the end
                // of it.
                moneyEdit.setText(StringUtil.formatMoney(maxMoney));
                // The cursor is placed at the end of the formatted text.
                moneyEdit.setSelection(moneyEdit.getText().length());
            }
        }
    }

    /**
     * 提现接口
     */
    private void getDeposit() {
        // Checks run in order and stop at the first failure: a card exists, then (mode 1) province
        // and city are chosen, then the amount is present, well formed, within maxMoney, positive
        // and, in mode 0, not below charge.
        if (null == bankCards || bankCards.size() <= 0) {
            ToastUtil.showToast(activity, getString(R.string.jrmf_w_no_card_bind));
            return;
        }
        if (mode == 1) { // 快速提现
            // 省市验证
            String province = provinceText.getText().toString();
            String city = cityText.getText().toString();
            // Placeholder texts count as not chosen, the same as empty ones.
            if (StringUtil.isEmpty(province) || province.equals(getString(R.string.jrmf_w_sub_bank_province))) {
                ToastUtil.showToast(activity, getString(R.string.jrmf_w_no_sel_province));
                return;

            }
            if (StringUtil.isEmpty(city) || city.equals(getString(R.string.jrmf_w_sub_bank_city))) {
                ToastUtil.showToast(activity, getString(R.string.jrmf_w_no_sel_city));
                return;
            }
        }

        String money = moneyEdit.getText().toString().trim();
        if (StringUtil.isEmpty(money)) {
            ToastUtil.showToast(activity, getString(R.string.jrmf_w_no_input_amount));
            return;
        }

        // Rejects a trailing dot such as "12." before any parsing.
        if (money.endsWith(".")) {
            ToastUtil.showToast(activity, "金额格式错误");
            return;
        }
        // Example: maxMoney "50" and amount "60" stops here with the over-limit toast.
        if (Double.valueOf(money) > Double.valueOf(maxMoney)) {
            ToastUtil.showNoWaitToast(activity, getString(R.string.jrmf_w_get_deposit_over));
            return;

        }
        // Zero, such as "0" or "0.00", is rejected here.
        if (Double.valueOf(money) <= 0) {
            ToastUtil.showToast(activity, getString(R.string.jrmf_w_input_amount_error));
            return;
        }
        if (mode == 0) {
            // Example: charge "2" and amount "1.5" is rejected as too low, since the fee would
            // exceed it.
            if (Double.valueOf(money.trim()) < Double.valueOf(charge.trim())) {
                ToastUtil.showToast(activity, getString(R.string.jrmf_w_get_deposit_low));
                return;
            }
        }

        // A stored value of 0 means no pay password, so the user is sent to set one (start code
        // 7). A missing value (-1) or any other value goes on to the dialogs.
        int isHasPwd = SPManager.getInstance().getInt(activity, "isHasPwd", -1);
        if (isHasPwd == 0) {
            SetPayPwdActivity.start(activity, 7);
        } else {
            if (mode == 0) {
                showFeeDialog();
            } else {
                showDialog();
            }
        }
    }

    private void showFeeDialog() {
        // Built once and reused, so its text keeps the charge value from the first build.
        if (null == feeDialog) {
            feeDialog = DialogDisplay.getInstance().dialogLeftAndRight(activity,
                    String.format(getString(R.string.jrmf_w_charge_tip_dialog), charge), "取消", "确定", new FeeDialogListener(this));
        }
        feeDialog.show(activity.getSupportFragmentManager(), "input_pwd_error");
    }

    /**
     * 弹出输入密码框
     */
    final void showDialog() {
        // The dialog object is reused. Its arguments are replaced on each call so the amount it
        // shows is the one just entered.
        if (null == passwordDialog) {
            passwordDialog = new PasswordDialogFragment();
            Bundle args = new Bundle();
            args.putInt("fromKey", 1);
            args.putString("money", moneyEdit.getText().toString().trim());
            passwordDialog.setArguments(args);
            passwordDialog.setListener(new PasswordInputListener(this));
        } else {
            Bundle args = new Bundle();
            args.putInt("fromKey", 1);
            args.putString("money", moneyEdit.getText().toString().trim());
            passwordDialog.setArguments(args);
        }
        passwordDialog.show(activity.getSupportFragmentManager(), "input_pwd");
    }

    /**
     * 提现的网络请求
     *
     * @param view：密码控件
     */
    final void reqDeposit(final GridPasswordView view) {
        // Uses the card at cardIndex, which getDeposit has checked to exist.
        BankCard card = bankCards.get(cardIndex);
        String provinceCode = branchInfo == null ? "" : branchInfo.provinceCode;
        String provinceName = branchInfo == null ? "" : branchInfo.provinceName;
        String cityCode = branchInfo == null ? "" : branchInfo.cityCode;
        String cityName = branchInfo == null ? "" : branchInfo.cityName;
        String subBankName = branchInfo == null ? "" : branchInfo.subBankName;
        // The cast requires the hosting activity to implement LoadingListener.
        DialogDisplay.getInstance().dialogLoading(activity, getString(R.string.jrmf_w_loading),
                (LoadingDialogFragment.LoadingListener) activity);

        // Sends mode + 1 (1 or 2) as well as mode itself. DepositCallback gets the password view
        // so it can act on the entered password after the reply.
        WalletHttpManager.deposit(activity, userId, thirdToken, card.bankCardNo, moneyEdit.getText().toString().trim(),
                mode + 1, provinceCode, provinceName, cityCode, cityName, subBankName, view.getPassWord(), mode, new DepositCallback(this, view)
        );
    }

    /**
     * 选择银行卡dialog
     */
    public void showButtomDialog() {
        // The sheet is built only once; later calls just rebuild its card rows from the current
        // bankCards.
        if (bottomDialog == null) {
            // 创建dialog
            bottomDialog = new Dialog(activity, R.style.Jrmf_w_ActionSheetDialogStyle);
            // 动态加载布局
            bottomDialogView = LayoutInflater.from(activity).inflate(R.layout.jrmf_w_dialog_select_pay_type, null);
            cardContainer = (LinearLayout) bottomDialogView.findViewById(R.id.ll_paytype_container);
            TextView title = (TextView) bottomDialogView.findViewById(R.id.tv_title);
            title.setText(getString(R.string.jrmf_w_select_bank_card));
            bottomDialogView.findViewById(R.id.iv_quit).setOnClickListener(this);
            // 设置弹框的布局
            converseModel();
            //获得dialog的window窗口
            Window window = bottomDialog.getWindow();
            WindowManager.LayoutParams window_lp = window.getAttributes();
            bottomDialog.setContentView(bottomDialogView);
            //设置dialog在屏幕底部
            window.setGravity(Gravity.BOTTOM);

            // Sets the height to 300dp and the width to the screen width in the window's
            // attributes, then applies them with setAttributes.
            window_lp.height = ScreenUtil.dp2px(activity, 300);
            window_lp.width = ScreenUtil.getScreenWidth(activity);
            //获得窗口属性
            WindowManager.LayoutParams lp = window.getAttributes();
            //将属性设置给窗体
            window.setAttributes(lp);
        } else {
            // 设置弹框的布局
            converseModel();
        }
        //显示对话框
        bottomDialog.show();
    }

    /**
     * 点击选卡
     */
    final void selectedCard(int type, int position) {
        // Picking a different card clears branchInfo and puts the province and city back to their
        // placeholders, because the old branch belonged to the previous card.
        if (cardIndex != position) {
            branchInfo = null;
            provinceText.setText(getString(R.string.jrmf_w_sub_bank_province));
            cityText.setText(getString(R.string.jrmf_w_sub_bank_city));
        }
        // A negative position leaves cardIndex unchanged.
        if (position >= 0) {
            cardIndex = position;
        }
        bottomDialog.dismiss();
        selectedType = type;
        // Type 4 is the add-card row. Any other type needs position to be a valid index into
        // bankCards.
        if (selectedType == 4) {
            // 跳转到添加银行卡页
            AddCardFirstActivity.start(activity);
        } else {
            //替换数据
            BankCard bankCard = bankCards.get(position);
            cardNameText.setText(bankCard.bankName);
            cardTypeText.setText(String.format(getString(R.string.jrmf_w_card_des), bankCard.bankCardNoDesc));

            if (StringUtil.isNotEmpty(bankCard.logo_url)) {
                ImageLoadUtil.getInstance().loadImage(bankIcon, bankCard.logo_url);
            }
            // In mode 1 a card with isTransferSuc 1 shows its saved branch and locks both rows;
            // other cards unlock them. branchInfo takes the card's province and city either way.
            if (mode == 1) {
                // 快速提现
                if (bankCard.isTransferSuc == 1) {
                    provinceText.setText(bankCard.provinceName);
                    cityText.setText(bankCard.cityName);

                    subBankProvinceLayout.setClickable(false);
                    subBankCityLayout.setClickable(false);
                } else {
                    subBankProvinceLayout.setClickable(true);
                    subBankCityLayout.setClickable(true);
                }
                if (null == branchInfo) {
                    branchInfo = new BranchInfo();
                }
                branchInfo.provinceName = bankCard.provinceName;
                branchInfo.provinceCode = bankCard.provinceCode;
                branchInfo.cityName = bankCard.cityName;
                branchInfo.cityCode = bankCard.cityCode;
            }
        }
    }

    public List<Province2> getProvinces() {
        return provinces;
    }

    /**
     * Returns the bankNo of the card at cardIndex, or "" when no cards are loaded.
     */
    public String getBankNo() {
        if (null != bankCards && bankCards.size() > 0) {
            return bankCards.get(cardIndex).bankNo;
        }
        return "";
    }

    /**
     * 加载数据
     */
    private void converseModel() {
        // 先移除原来的所有子view
        cardContainer.removeAllViews();
        if (null != bankCards && bankCards.size() > 0) {
            RelativeLayout layout;
            RelativeLayout back;
            ImageView ivSelected, bankLogo;
            TextView cardName;
            for (int i = 0; i < bankCards.size(); i++) {
                BankCard bankCard = bankCards.get(i);
                layout = (RelativeLayout) View.inflate(activity, R.layout.jrmf_w_item_select_pay_type, null);
                back = (RelativeLayout) layout.findViewById(R.id.rl_pay_type);
                ivSelected = (ImageView) layout.findViewById(R.id.iv_selected);
                bankLogo = (ImageView) layout.findViewById(R.id.iv_bankCardLogo);
                cardName = (TextView) layout.findViewById(R.id.tv_cardName);
                cardName.setText(String.format(getString(R.string.jrmf_w_cardname_card_des), bankCard.bankName, bankCard.bankCardNoDesc));
                if (StringUtil.isNotEmpty(bankCard.logo_url)) {
                    ImageLoadUtil.getInstance().loadImage(bankLogo, bankCard.logo_url);
                }

                // Only the row at cardIndex shows the check mark.
                if (cardIndex == i) {
                    ivSelected.setVisibility(View.VISIBLE);
                }
                // Each row's listener carries its own index i, which becomes the position in
                // selectedCard.
                back.setOnClickListener(new CardClickListener(this, i));
                cardContainer.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(activity, 48));
            }
            // The add-card row goes after the card rows, and only when at least one card exists.
            layout = (RelativeLayout) View.inflate(activity, R.layout.jrmf_w_item_new_card, null);
            RelativeLayout newCardLayout = (RelativeLayout) layout.findViewById(R.id.rl_new_card);
            newCardLayout.setOnClickListener(new NewCardClickListener(this));
            cardContainer.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dp2px(activity, 48));

        }
    }

    public void setBranchInfo(BranchInfo branchInfo) {
        this.branchInfo = branchInfo;
    }

    private void setKeyboardListener() {
        keyboardListener = new KeyboardLayoutListener(this);
        // Listens for layout changes of the whole window, which is where keyboard show and hide
        // are seen.
        getActivity().getWindow().getDecorView().addOnLayoutChangeListener(keyboardListener);
    }

    @Override
    public void onDestroy() {
        // Releases the shared sub-bank picker and removes the keyboard listener before the
        // fragment goes away.
        SelectSubBankUtils.Destroy();
        if (keyboardListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().removeOnLayoutChangeListener(keyboardListener);
            keyboardListener = null;
        }
        super.onDestroy();
    }
}
