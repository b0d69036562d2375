/*
 * Shows a merchant's three account figures and lets the user top up through WeChat Pay or move
 * money between balances. Every server call goes through one encrypted, signed request path. Each
 * user action builds a small JSON body, and pushData encrypts and signs it with keys from
 * ShareUtils, posts it on a pool thread, then handles the decrypted reply on the UI thread
 * according to the action name. A top-up runs in three steps: biz_chongzhi returns a payment
 * config, wxPay launches WeChat and remembers the trade number, and a "success_mass" broadcast
 * triggers biz_chongzhi_find, which on success reloads the balance. Balance strings cached from
 * biz_money_find gate the transfer dialog locally.
 */
package com.lorneria.businesscircle.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorneria.businesscircle.R;
import com.lorneria.businesscircle.bean.BalanceBean;
import com.lorneria.businesscircle.bean.PayBean;
import com.lorneria.businesscircle.net.Constants;
import com.lorneria.businesscircle.utils.HttpUrls;
import com.lorneria.businesscircle.utils.MyOkhttp;
import com.lorneria.businesscircle.utils.RealRsaUtils;
import com.lorneria.businesscircle.utils.ShareUtils;
import com.lorneria.businesscircle.utils.ThreadPoolManager;
import com.lorneria.businesscircle.utils.ToastUtils;
import com.lorneria.businesscircle.view.HeadLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the top-up row and the five action rows wired up in
 * initView.
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener
{
    private HeadLayout headMain;
    private ProgressDialog progressDialog;
    private LinearLayout llTransfer;
    private LinearLayout llCzjl;
    private LinearLayout llZjff;
    private LinearLayout llLmjsjl;
    private LinearLayout llDqjsjl;
    private TextView tvBalance;
    private TextView tvJfBalance;
    private TextView tvSdbzj;
    /**
     * Cached as strings from the last biz_money_find reply; the "0" defaults mean any transfer is
     * refused locally until the first balance load succeeds, because every accepted amount of at
     * least 0.01 exceeds 0.
     */
    private String yue="0",lock_money="0",balance_money="0";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_layout);
        // The receiver listens for the payment result broadcasts; it is registered here and
        // unregistered in onDestroy, matching the activity's lifetime, since the broadcastReceiver
        // field is built when the instance is constructed.
        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("success_mass");
        intentFilter.addAction("fail_mass");
        registerReceiver(broadcastReceiver,intentFilter);
        // initView must run before getBalance so that progressDialog and the balance TextViews
        // exist when the request shows the spinner and the reply fills them in.
        initView();
        getBalance();
    }

    private void getBalance()
    {
        // progressDialog is null only if initView has not run; the isFinishing check avoids
        // showing a dialog on an activity that is closing.
        if(progressDialog!=null&&!isFinishing())
        {
            progressDialog.show();
        }
        String bean=getBalanceBean();
        // The reply is handled in pushData under the biz_money_find branch, which updates the
        // three labels and the cached strings.
        pushData(bean, "biz_money_find",ShareUtils.getPrivateKey(),ShareUtils.getPublicKey(),ShareUtils.getPrivateId(),ShareUtils.getPublicId());
    }

    @Override
    protected void onDestroy()
    {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    private void initView()
    {
        // One dialog is shared by all requests; each request shows it and the reply handler, or an
        // encryption or signing failure, dismisses it.
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        headMain=(HeadLayout)findViewById(R.id.head_main);
        llTransfer=(LinearLayout)findViewById(R.id.ll_transfer);
        llCzjl=(LinearLayout)findViewById(R.id.ll_czjl);
        llZjff=(LinearLayout)findViewById(R.id.ll_zjff);
        llLmjsjl=(LinearLayout)findViewById(R.id.ll_lmjsjl);
        llDqjsjl=(LinearLayout)findViewById(R.id.ll_dqjsjl);
        findViewById(R.id.ll_chongzhi).setOnClickListener(this);
        tvBalance=(TextView)findViewById(R.id.tv_balance);
        tvJfBalance=(TextView)findViewById(R.id.tv_jf_balance);
        tvSdbzj=(TextView)findViewById(R.id.tv_sdbzj);
        llTransfer.setOnClickListener(this);
        llCzjl.setOnClickListener(this);
        llZjff.setOnClickListener(this);
        llLmjsjl.setOnClickListener(this);
        llDqjsjl.setOnClickListener(this);
        headMain.setTitle("营销账户");
        headMain.ivClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // The four record rows all open JfRecordActivity and differ only in the "type" extra
        // passed to it.
        switch(v.getId())
        {
            case R.id.ll_chongzhi:
                showDialog();
                break;
            case R.id.ll_transfer:
                //转移
                showChoiceDialog();
                break;
            case R.id.ll_czjl:
                startActivity(new Intent(AccountActivity.this, JfRecordActivity.class).putExtra("type", 15));
                break;
            case R.id.ll_zjff:
                startActivity(new Intent(AccountActivity.this,JfRecordActivity.class).putExtra("type",14));
                break;
            case R.id.ll_lmjsjl:
                startActivity(new Intent(AccountActivity.this,JfRecordActivity.class).putExtra("type",11));
                break;
            case R.id.ll_dqjsjl:
                startActivity(new Intent(AccountActivity.this,JfRecordActivity.class).putExtra("type",12));
                break;
        }
    }

    private void showChoiceDialog()
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("请选择输入方式");
        // Item 0 is preselected, but tapping it still fires the listener; the index is passed on
        // as the transfer choice, and this dialog closes before the amount dialog opens.
        builder.setSingleChoiceItems(new String[]{"账户余额转营销","营销余额转保证金"}, 0, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                showTransferNumDialog(which);
            }
        });
        builder.create().show();
    }

    private void showTransferNumDialog(final int choice)
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("请输入转移金额");
        View v= LayoutInflater.from(this).inflate(R.layout.input_num_view,null,false);
        final EditText etNum=(EditText)v.findViewById(R.id.et_num);
        etNum.setHint("请输入转移金额（元）");
        builder.setView(v);
        // The positive button gets a null listener here and a real one after show, because the
        // default handler would close the dialog even when the input is rejected; getButton only
        // returns the button once the dialog has been shown.
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {

            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                String inputNum=etNum.getText().toString().trim();
                if(!TextUtils.isEmpty(inputNum))
                {
                    // Amounts below 0.01 are refused with a toast while the dialog stays open, so
                    // the user can correct the entry.
                    Double dNum;
                    try
                    {
                        dNum=Double.valueOf(inputNum);
                    } catch (NumberFormatException e)
                    {
                        ToastUtils.toast("请输入转移金额");
                        return;
                    }
                    if(dNum<0.01)
                    {
                        ToastUtils.toast("转移金额不能小于0.01元");
                    }else
                    {
                        // From here on the dialog is already closed, so a failed balance check
                        // below ends with a toast and the user must reopen the flow.
                        alertDialog.dismiss();
                        // Choice 0 is checked against yue and choice 1 against balance_money; for
                        // example, with yue "50.00" an input of 60 shows the insufficient-balance
                        // toast and sends nothing.
                        if(choice==0)
                        {
                           //判断账户余额
                            if(dNum>Double.valueOf(yue))
                            {
                                //余额不足
                                ToastUtils.toast("账户余额不足");
                            }else
                            {
                                //转移到营销
                                if(progressDialog!=null&&!isFinishing())
                                {
                                    progressDialog.show();
                                }
                                // The server type is choice plus one, so the two list items map to
                                // type 1 and type 2 in getTransferBean; the amount goes as the
                                // trimmed string the user typed, not the parsed double.
                                pushData(getTransferBean(choice+1,inputNum),"biz_money_save",ShareUtils.getPrivateKey(),ShareUtils.getPublicKey(),ShareUtils.getPrivateId(),ShareUtils.getPublicId());
                            }
                        }else
                        {
                            //判断营销余额
                            if(dNum>Double.valueOf(balance_money))
                            {
                                ToastUtils.toast("积分营销余额不足");
                            }else
                            {
                                if (progressDialog != null && !isFinishing())
                                {
                                    progressDialog.show();
                                }
                                pushData(getTransferBean(choice+1,inputNum),"biz_money_save",ShareUtils.getPrivateKey(),ShareUtils.getPublicKey(),ShareUtils.getPrivateId(),ShareUtils.getPublicId());
                            }
                        }
                    }
                }else
                {
                    ToastUtils.toast("请输入转移金额");
                }
            }
        });
    }

    private void showDialog()
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("请输入充值金额");
        View v= LayoutInflater.from(this).inflate(R.layout.input_num_view,null,false);
        final EditText etNum=(EditText)v.findViewById(R.id.et_num);
        builder.setView(v);
        builder.setPositiveButton("确定", null);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String inputNum=etNum.getText().toString().trim();
                if(!TextUtils.isEmpty(inputNum))
                {
                    Double dNum;
                    try
                    {
                        dNum=Double.valueOf(inputNum);
                    } catch (NumberFormatException e)
                    {
                        ToastUtils.toast("请输入充值金额");
                        return;
                    }
                    // Only a valid amount closes the dialog; commit is called first, so the
                    // spinner appears before the input dialog goes away.
                    if(dNum>=0.01)
                    {
                        commit(inputNum);
                        alertDialog.dismiss();
                    }else
                    {
                        ToastUtils.toast("充值金额不能小于0.01元");
                    }
                }else
                {
                    ToastUtils.toast("请输入充值金额");
                }
            }
        });
    }

    private void commit(String num)
    {
        if(progressDialog!=null)
        {
            progressDialog.show();
        }
        String bean=getBean(num);
        // The reply to biz_chongzhi falls into the last branch of pushData's handler, which parses
        // a PayBean and starts wxPay.
        pushData(bean, "biz_chongzhi",ShareUtils.getPrivateKey(),ShareUtils.getPublicKey(),ShareUtils.getPrivateId(),ShareUtils.getPublicId());
    }

    private String getBean(String num)
    {
        JSONObject jsonObject=new JSONObject();
        try
        {
            // supplier_id and slid are sent as integers parsed from the stored strings, while
            // chongzhi_money keeps the user's text as entered, for example "12.50".
            jsonObject.put("supplier_id",Integer.valueOf(ShareUtils.getSupplierId()));
            jsonObject.put("slid",Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("chongzhi_money",num);
            jsonObject.put("account_name",ShareUtils.getSYY());
        } catch (JSONException | NumberFormatException e)
        {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * The JSON is encrypted with the public key, the ciphertext plus the action is signed with the
     * private key, both are posted as form fields, and the reply's data field is decrypted with
     * the same private key; a failure at any step ends with a toast and a dismissed spinner.
     */
    private void pushData(final String json, final String action, final String privatrKey, final String publicKey, final String pi_key_id, final String pu_key_id)
    {
        final String finalData;
        try
        {
            // The encrypted text has '+' and '/' swapped for '-' and '_' and its '=' padding
            // removed, the URL-safe Base64 form; the reply handler below reverses the same
            // mapping.
            finalData = RealRsaUtils.encryptByPublicKey(json.getBytes(),publicKey).replace("+","-").replace("/","_").replace("=","");
        } catch (Exception e)
        {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if(progressDialog!=null)
            {
                progressDialog.dismiss();
            }
            return;
        }
        // The signature covers the encoded ciphertext followed by the action name, so one
        // signature ties a given json field to the action it was sent with.
        String signedText=finalData+action;
        final String finalSign;
        try
        {
            finalSign=RealRsaUtils.sign(signedText.getBytes(),privatrKey);
        } catch (Exception e)
        {
            e.printStackTrace();
            ToastUtils.toast("获取数据失败");
            if(progressDialog!=null)
            {
                progressDialog.dismiss();
            }
            return;
        }
        // The network call runs off the UI thread; all view work, including the spinner, is posted
        // back with runOnUiThread.
        ThreadPoolManager.getInstance().execute(new Runnable()
        {
            @Override
            public void run()
            {
                FormBody.Builder builder=new FormBody.Builder().add("pu_key_id",""+pu_key_id).add("pi_key_id",""+pi_key_id).add("action",action).add("json",finalData).add("sign",finalSign);
                // The private key captured by this closure is reused to decrypt the reply, so the
                // request and its reply use one key pair.
                final String post=MyOkhttp.post(Constants.USER_INFO,builder.build());
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if(progressDialog!=null)
                        {
                            progressDialog.dismiss();
                        }
                        String data="";
                        try
                        {
                            JSONObject jsonObject=new JSONObject(post);
                            data=jsonObject.optString("data");
                            // An outer status of "fail" has its msg shown directly, and decryption
                            // is skipped.
                            if(jsonObject.optString("status").equals("fail"))
                            {
                                ToastUtils.toast(jsonObject.optString("msg"));
                                return;
                            }
                        } catch (JSONException e)
                        {
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                            return;
                        }
                        // Reverses the URL-safe mapping and pads to a multiple of four characters:
                        // a 10-character string has remainder 2 and gets "==", an 11-character one
                        // gets "=", and a multiple of four gets nothing.
                        data=data.replace("-","+");
                        data=data.replace("_","/");
                        int remainder=data.length()%4;
                        if(remainder!=0)
                        {
                            data=data+"===".substring(0,4-remainder);
                        }
                        try
                        {
                            byte[] decode=Base64.decode(data,Base64.DEFAULT);
                            byte[] bytes=RealRsaUtils.decryptByPrivateKey(decode,privatrKey);
                            final String str=new String(bytes,"utf-8");
                            // The decrypted text is searched for the substring "success" anywhere
                            // rather than for a parsed status field, and only then is it
                            // dispatched on the action that was sent.
                            if(str.contains("success"))
                            {
                                // After a confirmed top-up the balance is reloaded, which
                                // re-enters pushData with biz_money_find.
                                if(action.equals("biz_chongzhi_find"))
                                {
                                    ToastUtils.toast("充值成功");
                                    //查询余额
                                    getBalance();
                                } else if(action.equals("biz_money_find"))
                                {
                                    Gson gson = new Gson();
                                    BalanceBean balanceBean=gson.fromJson(str,BalanceBean.class);
                                    // Each figure is updated only when it is present and
                                    // non-empty, so a missing field keeps both the old label text
                                    // and the old cached value used by the transfer checks.
                                    if(balanceBean!=null&&balanceBean.data!=null)
                                    {
                                        BalanceBean.DataBean dataBean=balanceBean.data;
                                        if(!TextUtils.isEmpty(dataBean.money))
                                        {
                                            //账户余额
                                            tvBalance.setText(dataBean.money);
                                            yue=dataBean.money;
                                        }
                                        if(!TextUtils.isEmpty(dataBean.lock_money))
                                        {
                                            //锁定保证金
                                            tvSdbzj.setText(dataBean.lock_money);
                                            lock_money=dataBean.lock_money;
                                        }
                                        if(!TextUtils.isEmpty(dataBean.balance_money))
                                        {
                                            //积分营销余额
                                            tvJfBalance.setText(dataBean.balance_money);
                                            balance_money=dataBean.balance_money;
                                        }
                                    }
                                } else if(action.equals("biz_money_save"))
                                {
                                    //积分转移成功  重新查询余额
                                    ToastUtils.toast("转移成功");
                                    getBalance();
                                }else
                                {
                                    // Among the actions this class sends, only biz_chongzhi
                                    // reaches this branch; its reply carries the WeChat Pay
                                    // parameters, and nothing happens if any level of the config
                                    // is missing.
                                    Gson gson = new Gson();
                                    PayBean payBean = gson.fromJson(str, PayBean.class);
                                    if (payBean != null && payBean.data != null && payBean.data.config != null)
                                    {
                                        PayBean.DataBean.ConfigBean configBean = payBean.data.config;
                                        wxPay(configBean);
                                    }
                                }
                            }else
                            {
                                // A decrypted reply without "success" is read as a data object
                                // whose msg is shown; any parsing error lands in the catch below
                                // and shows the generic failure toast.
                                JSONObject object=new JSONObject(str);
                                JSONObject dataobj=object.optJSONObject("data");
                                String msg=dataobj.optString("msg");
                                ToastUtils.toast(msg);
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            ToastUtils.toast("获取数据失败");
                        }
                    }
                });
            }
        });
    }

    private void wxPay(PayBean.DataBean.ConfigBean configBean)
    {
        // The app is registered with the id from HttpUrls before the request is sent, and
        // out_trade_no is saved so the later status query can name this order.
        IWXAPI api= WXAPIFactory.createWXAPI(this, HttpUrls.Appid);
        api.registerApp(HttpUrls.Appid);
        this.out_trade_no=configBean.out_trade_no;
        PayReq payReq = new PayReq();
        payReq.appId =HttpUrls.Appid;
        payReq.partnerId = configBean.partnerid;
        payReq.prepayId = configBean.prepayid;
        payReq.packageValue = configBean.packagevalue;
        payReq.nonceStr = configBean.noncestr;
        // PayReq takes the timestamp as a String, so the config value is converted by string
        // concatenation.
        payReq.timeStamp = configBean.timestamp + "";
        payReq.sign = configBean.sign;
        // This class learns the payment outcome only through the broadcasts its receiver listens
        // for, not through a return value here.
        api.sendReq(payReq);
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null && intent.getAction() != null)
            {
                String action = intent.getAction();
                // Any action other than "success_mass", which given the filter means "fail_mass",
                // is treated as a failed payment.
                if(action.equals("success_mass"))
                {
                    updateStatus();
                }else
                {
                    ToastUtils.toast(AccountActivity.this, "支付失败");
                }
            }
        }
    };
    /**
     * Set only by wxPay and read by getUpdateBean; it stays null until a payment has been started
     * in this activity instance, and org.json then leaves the key out of the query.
     */
    private String out_trade_no;

    private void updateStatus()
    {
        if(progressDialog!=null)
        {
            progressDialog.show();
        }
        // Queries the order saved by wxPay; on success the handler shows a toast and reloads the
        // balance.
        pushData(getUpdateBean(),"biz_chongzhi_find",ShareUtils.getPrivateKey(),ShareUtils.getPublicKey(),ShareUtils.getPrivateId(),ShareUtils.getPublicId());
    }

    private String getUpdateBean()
    {
        JSONObject jsonObject=new JSONObject();
        try
        {
            jsonObject.put("slid",Integer.valueOf(ShareUtils.getSlid()));
            jsonObject.put("out_trade_no",out_trade_no);
        } catch (JSONException | NumberFormatException e)
        {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private String getBalanceBean()
    {
        JSONObject jsonObject=new JSONObject();
        try
        {
            // Only slid identifies the account for the balance query.
            jsonObject.put("slid",Integer.valueOf(ShareUtils.getSlid()));
        } catch (JSONException | NumberFormatException e)
        {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private String getTransferBean(int type,String num)
    {
        JSONObject object=new JSONObject();
        try
        {
            // type is 1 or 2 as computed by the caller, and baozhengjin carries the amount string
            // unchanged.
            object.put("slid",Integer.valueOf(ShareUtils.getSlid()));
            object.put("supplier_id",Integer.valueOf(ShareUtils.getSupplierId()));
            object.put("baozhengjin",num);
            object.put("type",type);
        } catch (JSONException | NumberFormatException e)
        {
            e.printStackTrace();
        }
        return object.toString();
    }
}
