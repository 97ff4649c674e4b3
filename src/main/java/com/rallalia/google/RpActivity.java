/*
 * Connects a Unity activity to a game SDK. onCreate turns on SDK debug output, initializes the SDK
 * singleton with this activity, disables one login option and switches the SDK language to
 * English. The lifecycle overrides pass activity results to the SDK's pay and user modules and
 * release the pay module. The public methods wrap SDK calls for login, role and level reporting,
 * payment, the express call, banners, event tracking and coupons. Results the game needs are built
 * into JSON strings and sent with UnitySendMessage to the Unity object "RPManager", under one
 * callback name per outcome.
 */
package com.rallalia.google;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.belvitec.innotechgamesdk.InnotechSDK;
import com.belvitec.innotechgamesdk.apiservice.InnotechMethod;
import com.belvitec.innotechgamesdk.listeners.IInnotechCouponListener;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKBannerListener;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKListener;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKLoginListener;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKPayListener;
import com.belvitec.innotechgamesdk.model.BannerModel;
import com.belvitec.innotechgamesdk.model.CouponModel;
import com.belvitec.innotechgamesdk.model.LoginResultModel;
import com.belvitec.innotechgamesdk.model.PayParamsModel;
import com.belvitec.innotechgamesdk.model.PayResultModel;
import com.belvitec.innotechgamesdk.util.AdjustUtil;
import com.belvitec.innotechgamesdk.view.MyBanner;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RpActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InnotechSDK.enabledDebug(true);
        // The setters and the language switch below run after init, so they act on the singleton
        // once it has been set up with this activity.
        InnotechSDK.getInstance().init(this);
        InnotechSDK.setNaverEnabled(false);
        InnotechMethod.switchLanguage(this, "en");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The same request code, result code and intent go to the pay, Google user and Facebook
        // user modules in turn, so this class never tracks which flow started the activity.
        InnotechSDK.googlePay.onActivityResult(requestCode, resultCode, data);
        InnotechSDK.googleUser.onActivityResult(requestCode, resultCode, data);
        InnotechSDK.facebookUser.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Only the pay module is released here; the user modules get no teardown call.
        InnotechSDK.googlePay.onDestroy();
    }

    public void onLogin()
    {
        // The login window is requested from a new background thread, so onLogin returns at once
        // and the result comes later through the listener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                InnotechMethod.showLoginWindow(RpActivity.this, new IInnotechSDKLoginListener() {
                    @Override
                    public void onLogin(int code, String msg, LoginResultModel result) {
                        Log.e("onLogin","code:"+code+"msg:"+msg+"result"+result);
                        // Only code 200 counts as success. Any other code is only logged above,
                        // and no callback reaches Unity.
                        if(code == 200){
                            try {
                                // The payload looks like
                                // {"uid":…,"token":…,"username":…,"platformname":…,"url":…}, where
                                // url holds the platform head URL.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("uid",result.getUid());
                                jsonObject.put("token",result.getToken());
                                jsonObject.put("username",result.getUsername());
                                jsonObject.put("platformname",result.getPlatform_name());
                                jsonObject.put("url",result.getPlatform_head_url());
                                UnityPlayer.UnitySendMessage("RPManager","OnLoginSuccess",jsonObject.toString());
                            } catch (JSONException e) {
                                // If building the JSON throws, nothing is sent to Unity, so a
                                // failed serialization looks the same as a failed login.
                                Log.e("JSONError", "Failed to create JSONObject", e);
                            }
                        }
                    }
                });
            }
        }).start();
    }

    public void CreateOrLoginRole(String serverName,String serverId,String roleId,String roleName)
    {
        Log.e("CreateOrLoginRole","serverName:"+serverName+"serverId:"+serverId+"roleId:"+roleId+"roleName:"+roleName);
        // This method takes serverName before serverId, but the SDK call takes serverId first.
        // Callers must pass values in this method's order. The listener discards the result.
        InnotechMethod.createOrLoginRole(this, serverId, serverName, roleId, roleName, new IInnotechSDKListener() {
            @Override
            public void onResult(int code, String msg) {
            }
        });
    }

    public void UpdateRole(String serverName,String serverId,String roleId,String roleName)
    {
        Log.e("UpdateRole","serverName:"+serverName+"serverId:"+serverId+"roleId:"+roleId+"roleName:"+roleName);
        // The same serverName and serverId reordering as in CreateOrLoginRole applies here, and
        // the result is discarded as well.
        InnotechMethod.updateRole(this,serverId,serverName,roleId,roleName,new IInnotechSDKListener() {
            @Override
            public void onResult(int code, String msg) {
            }
        });
    }

    public void UpdateLevel(int level,String roleName)
    {
        Log.e("UpdateLevel","Level : "+level+" roleName : "+roleName);
        InnotechMethod.updateLevel(this, level, roleName, new IInnotechSDKListener() {
            @Override
            public void onResult(int code, String msg) {
                // The outcome is only logged and never passed to Unity.
                Log.e("UpdateLevel onResult","code : "+code+" msg : "+msg);
            }
        });
    }

    public void UpdateVipLevel(int vipLevel)
    {
        Log.e("UpdateVipLevel","vipLevel : "+vipLevel);
        InnotechMethod.updateVipLevel(this, vipLevel,new IInnotechSDKListener() {
            @Override
            public void onResult(int code, String msg) {
                Log.e("UpdateVipLevel onResult","code : "+code+" msg : "+msg);
            }
        });
    }

    public void ShowPayWindow(int _productUnit, String _productId, int _amount, int _productCount,String _roleName,String _currency,String _orderid,String _productName)
    {
        Log.e("ShowPayWindow","_productUnit:"+_productUnit+" _productId:"+_productId
                +" _amount:"+_amount+" _productCount:"+_productCount+" _roleName:"+_roleName+" _currency:"+_currency+" _orderid:"+_orderid+" _productName:"+_productName);
        // Each argument goes to one setter. _productName becomes the product description and
        // _orderid becomes the model's cp order id.
        PayParamsModel payParamsModel = new PayParamsModel();
        payParamsModel.setProductCount(_productCount);
        payParamsModel.setProductUnit(_productUnit);
        payParamsModel.setProductId(_productId);
        payParamsModel.setRoleName(_roleName);
        payParamsModel.setCurrency(_currency);
        payParamsModel.setAmount(_amount);
        payParamsModel.setCp_orderid(_orderid);
        payParamsModel.setProductDesc(_productName);
        InnotechMethod.showPayWindow(this, payParamsModel, new IInnotechSDKPayListener() {
            @Override
            public void onPay(int code, String msg, PayResultModel payResultModel) {
                // On 200, the SDK's order id, partner order id, currency and amount go to
                // onPurchaseSuccess. On any other code, the raw message goes to onPurchaseFaild.
                // Unity gets exactly one of the two, unless building the JSON throws, in which
                // case it gets neither.
                if(code == 200){
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("orderid",payResultModel.getOrderid());
                        jsonObject.put("partner_orderid",payResultModel.getPartner_orderid());
                        jsonObject.put("currency",payResultModel.getCurrency());
                        jsonObject.put("amount",payResultModel.getAmount());
                        UnityPlayer.UnitySendMessage("RPManager","onPurchaseSuccess",jsonObject.toString());
                    }catch (JSONException e){
                        Log.e("JSONError", "Failed to create JSONObject", e);
                    }
                }
                else {
                    UnityPlayer.UnitySendMessage("RPManager","onPurchaseFaild",msg);
                }
            }
        },true);
    }

    public void SendCash(String _to,String _content,String _roleId)
    {
        // Passes the recipient, content and role id with a fixed 1 as the fourth argument. The
        // result is only logged.
        InnotechMethod.express(this, _to, _content, _roleId, 1, new IInnotechSDKListener() {
            @Override
            public void onResult(int code, String msg) {
                Log.e("SendCash","code:"+code+"msg:"+msg);
            }
        });
    }

    public void ShowBannerView()
    {
        InnotechMethod.ShowBannerView(RpActivity.this, new IInnotechSDKBannerListener() {
            @Override
            public void onResult(int code, BannerModel model) {
                Log.e("ShowBannerView","code:"+code+"msg:"+model);
                // A banner is built from the returned model and shown only when the SDK reports
                // 200. Other codes are only logged.
                if(code == 200)
                {
                    MyBanner banner = new MyBanner(RpActivity.this,model);
                    banner.show();
                }
            }
        });
    }
    public void SendAdjustFund()
    {
       // Sends a fixed tracking event type with no callback. SendAdjustStageTwo does the same with
       // a different type.
       InnotechMethod.trackEventByAdjust(RpActivity.this, AdjustUtil.AdjustAnalyseType.FUND_PURCHASE);
    }

    public void SendAdjustStageTwo()
    {
        InnotechMethod.trackEventByAdjust(RpActivity.this, AdjustUtil.AdjustAnalyseType.STAGE2);
    }

    public void SendCoupon(String code)
    {
        InnotechMethod.useCoupon(RpActivity.this, code, new IInnotechCouponListener() {
            @Override
            public void error(int code, String msg) {
                // SDK errors go to Unity as the bare message string, with no code.
                UnityPlayer.UnitySendMessage("RPManager","onCouponError",msg);
            }

            @Override
            public void onSuccess(CouponModel couponModel) {
                // Only a model code of 0 forwards the coupon data. Any other code inside onSuccess
                // sends nothing, not even onCouponError.
                if (couponModel.getCode() == 0) {
                    List<CouponModel.DataBean> list = couponModel.getData();
                    int count =0;
                    try {
                        JSONArray jsonArray = new JSONArray();
                        // Walks the list by index. For example, entries (id A, count 2) and (id B,
                        // count 1) become [{"id":A,"count":2},{"id":B,"count":1}], and an empty
                        // list sends "[]".
                        while (list.size() > count) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("id", list.get(count).getId());
                            jsonObject.put("count", list.get(count).getCount());
                            jsonArray.put(jsonObject);
                            count++;
                         }
                        UnityPlayer.UnitySendMessage("RPManager","onCouponSuccess",jsonArray.toString());
                    }catch (JSONException e)
                    {
                        // When building the JSON fails, Unity gets neither a success nor an error
                        // callback.
                        Log.e("JSONError","Failed to create JSONObject",e);
                    }
                }
            }
        });
    }
}
