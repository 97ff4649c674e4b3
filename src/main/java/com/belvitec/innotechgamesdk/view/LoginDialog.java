/*
 * Shows a username/password dialog that either logs a player in or binds an account, depending on
 * the isLogin flag chosen by the constructor. Typing in either field refreshes the icons, and the
 * login button is enabled only when both fields are non-empty. Pressing it runs doLogin, which
 * validates the input and then calls login or bind. login sends the credentials, stores the
 * returned user in ConstantsValues.userModel, saves the account locally, then requests a board: a
 * board of a known type opens a notice dialog, and any other result ends in noBoardLogin reporting
 * success to the login listener. The back, register and change-password actions open another
 * dialog, record it in ConstantsValues.loginDialog and dismiss this one.
 */
package com.belvitec.innotechgamesdk.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.belvitec.innotechgamesdk.R;
import com.belvitec.innotechgamesdk.apiservice.InnotechMethod;
import com.belvitec.innotechgamesdk.apiservice.UserLoginServiceImpl;
import com.belvitec.innotechgamesdk.constants.ConstantsValues;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKListener;
import com.belvitec.innotechgamesdk.listeners.IInnotechSDKLoginListener;
import com.belvitec.innotechgamesdk.model.AccountModel;
import com.belvitec.innotechgamesdk.model.BoardModel;
import com.belvitec.innotechgamesdk.model.CommonModel;
import com.belvitec.innotechgamesdk.model.CommonBoardModel;
import com.belvitec.innotechgamesdk.model.HttpResultModel;
import com.belvitec.innotechgamesdk.model.LoginResultModel;
import com.belvitec.innotechgamesdk.model.UserModel;
import com.belvitec.innotechgamesdk.subscribers.ProgressSubscriber;
import com.belvitec.innotechgamesdk.subscribers.ProgressSubscriber1;
import com.belvitec.innotechgamesdk.subscribers.SubscriberNextErrorListener;
import com.belvitec.innotechgamesdk.subscribers.SubscriberNextErrorListener1;
import com.belvitec.innotechgamesdk.util.L;
import com.belvitec.innotechgamesdk.util.ParamsUtils;
import com.belvitec.innotechgamesdk.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click and text listener, so one instance handles every button and both fields;
 * isLogin defaults to true, and only the binding constructor can change it.
 */
public class LoginDialog implements View.OnClickListener, TextWatcher {
    private Context context;
    private View loginView;
    private Dialog dialog;
    private ImageView backView,usernameView,userpassView;
    private TextView changePasswordView;
    private EditText usernameText,userpassText;
    private Button loginButton,regButton;
    private Boolean isLogin = true;
    /**
     * Each constructor sets one of these two listeners and leaves the other null, which is why
     * every bind callback checks bindListener for null before using it.
     */
    private IInnotechSDKLoginListener loginListener;
    private IInnotechSDKListener bindListener;

    //账号绑定
    public LoginDialog(Context context, IInnotechSDKListener bindListener, Boolean isLogin){
        // The fields must be assigned before init() runs, because init reads isLogin to decide
        // whether the register button is shown.
        this.context = context;
        this.bindListener = bindListener;
        this.isLogin = isLogin;

        init();
    }

    /**
     * Login-mode constructor: isLogin keeps its default of true, so the register button stays
     * visible and doLogin takes the login path.
     */
    public LoginDialog(Context context,IInnotechSDKLoginListener loginListener){
        this.context = context;
        this.loginListener = loginListener;

        init();
    }

    /**
     * Inflates the layout, wires the listeners and builds a dialog that back presses and outside
     * touches cannot close, so it closes only through the dismiss calls in this class.
     */
    private void init(){
        loginView = LayoutInflater.from(context).inflate(R.layout.uh_dialog_login,null);
        backView = loginView.findViewById(R.id.iv_back);
        usernameView = loginView.findViewById(R.id.iv_username);
        userpassView = loginView.findViewById(R.id.iv_userpass);
        usernameText = loginView.findViewById(R.id.et_username);
        userpassText = loginView.findViewById(R.id.et_userpass);
        changePasswordView = loginView.findViewById(R.id.tv_change_password);
        regButton = loginView.findViewById(R.id.btn_reg);
        loginButton = loginView.findViewById(R.id.btn_login);

        backView.setOnClickListener(this);
        changePasswordView.setOnClickListener(this);
        regButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        usernameText.addTextChangedListener(this);
        userpassText.addTextChangedListener(this);

        // In binding mode the register button is set to GONE, so it takes no space and the dialog
        // offers no route to RegisterDialog.
        if(!isLogin){
            regButton.setVisibility(View.GONE);
        }

        dialog = new Dialog(context, R.style.uh_dialog);
        dialog.setContentView(loginView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
    }

    /**
     * Returns the shown Dialog so that callers can store it, as the navigation code does with
     * ConstantsValues.loginDialog.
     */
    public Dialog show(){
        dialog.show();

        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Each navigation branch shows the next dialog before dismissing this one and replaces
        // ConstantsValues.loginDialog with it, so that field refers to the latest dialog opened
        // here. The login button instead leaves this dialog open while its request runs.
        if(v.getId() == R.id.iv_back){
            ConstantsValues.loginDialog = new ChooseLoginDialog(context,loginListener).show();
            dialog.dismiss();
        }else if(v.getId() == R.id.btn_reg){
            ConstantsValues.loginDialog = new RegisterDialog(context,loginListener).show();
            dialog.dismiss();
        }else if(v.getId() == R.id.btn_login){
            doLogin();
        }else if(v.getId() == R.id.tv_change_password){
            ConstantsValues.loginDialog = new ChangePasswordDialog(context,loginListener).show();
            dialog.dismiss();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Both fields share this watcher, so it rereads both fields rather than using s, and the
        // result reflects the pair. Example: username "abc" with an empty password gives an orange
        // user icon, a gray password icon and a gray, disabled login button.
        String username = usernameText.getText().toString();
        String userpass = userpassText.getText().toString();

        if(!TextUtils.isEmpty(username)){
            usernameView.setImageResource(R.mipmap.uh_icon_user_orange);
        }else{
            usernameView.setImageResource(R.mipmap.uh_icon_user_gray);
        }

        if(!TextUtils.isEmpty(userpass)){
            userpassView.setImageResource(R.mipmap.uh_icon_password_orange);
        }else{
            userpassView.setImageResource(R.mipmap.uh_icon_password_gray);
        }

        if(!TextUtils.isEmpty(username) && !TextUtils.isEmpty(userpass)){
            loginButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.uh_btn_green));
            loginButton.setEnabled(true);
        }else{
            loginButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.uh_btn_gray));
            loginButton.setEnabled(false);
        }
    }

    /**
     * The checks run in a fixed order: empty username, username format, empty password, password
     * format. The first failure shows its toast and returns, so only one message appears per
     * press.
     */
    private void doLogin(){
        final String username = usernameText.getText().toString();
        final String userpass = userpassText.getText().toString();

        if(TextUtils.isEmpty(username)){
            Toast.makeText(context,context.getString(R.string.uh_empty_username),Toast.LENGTH_SHORT).show();
            return;
        }

        if(!Utils.isRightToUsername(username)){
            Toast.makeText(context,context.getString(R.string.uh_error_username),Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(userpass)){
            Toast.makeText(context,context.getString(R.string.uh_empty_userpass),Toast.LENGTH_SHORT).show();
            return;
        }

        if(!Utils.isRightToPassword(userpass)){
            Toast.makeText(context,context.getString(R.string.uh_error_userpass),Toast.LENGTH_SHORT).show();
            return;
        }

        // isLogin, fixed at construction, decides which request is sent.
        if(isLogin){
            login(username,userpass);
        }else{
            bind(username,userpass);
        }
    }

    /**
     * Sends the binding request and reports the outcome to bindListener. The dialog is dismissed
     * only after a 200 response, so after any other code or a network error it stays open.
     */
    private void bind(final String username, final String userpass) {
        Map<String,String> maps = new HashMap<String, String>();
        // The common model is serialized first, and the map is passed to ParamsUtils.setUserParams
        // before the credentials are added.
        maps.put("common",new Gson().toJson(CommonModel.getInstance()));
        ParamsUtils.setUserParams(maps);
        // The credentials go as a JSON string under "loginresult", not as separate fields. For
        // username "abc" and password "123456" the value is
        // {"username":"abc","password":"123456"}.
        JsonObject object = new JsonObject();
        object.addProperty("username",username);
        object.addProperty("password",userpass);
        maps.put("loginresult",object.toString());
        UserLoginServiceImpl
                .getInstance()
                .bindAccount(
                        new ProgressSubscriber1<>(
                                new SubscriberNextErrorListener1<HttpResultModel>() {
                                    @Override
                                    public void onNext(HttpResultModel res) {
                                        if(res.code == 200){
                                            // The username fills both of the first two
                                            // AccountModel arguments, followed by the password
                                            // and, last, the current time in milliseconds.
                                            Utils.saveOrUpdateUser(context,new AccountModel(username,username,userpass, 1,null,0,System.currentTimeMillis()));
                                            if(bindListener != null){
                                                L.e(context.getString(R.string.uh_success_bind_account));
                                                bindListener.onResult(200,context.getString(R.string.uh_success_bind_account));
                                            }
                                            dialog.dismiss();
                                        }else if(res.code == 10400){
                                            if(bindListener != null){
                                                L.e(context.getString(R.string.uh_invalidate_refresh_token));
                                                bindListener.onResult(10400,context.getString(R.string.uh_invalidate_refresh_token));
                                            }
                                        }else{
                                            // Every other server code is reported as 400000, so
                                            // the listener does not receive the original code from
                                            // this branch.
                                            if(bindListener != null){
                                                L.e(context.getString(R.string.uh_error_bind_account));
                                                bindListener.onResult(400000,context.getString(R.string.uh_error_bind_account));
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // The error is logged and then reported with
                                        // InnotechMethod.NETWORK_ERROR; the dialog stays open.
                                        L.e(context.getString(R.string.uh_error_bind_account) + ": " + e);
                                        if(bindListener != null){
                                            bindListener.onResult(InnotechMethod.NETWORK_ERROR,context.getString(R.string.uh_error_bind_account));
                                        }
                                    }
                                },
                                context),
                        maps);
    }

    /**
     * Sends the credentials as separate fields, with usertype "1" and an empty "loginresult". The
     * response's user model becomes the shared ConstantsValues.userModel, which board() and
     * noBoardLogin both read.
     */
    private void login(final String username, final String userpass) {
        Map<String,String> maps = new HashMap<String, String>();
        maps.put("common",new Gson().toJson(CommonModel.getInstance()));
        maps.put("username",username);
        maps.put("userpass",userpass);
        maps.put("usertype","1");
        maps.put("loginresult","");
        UserLoginServiceImpl
                .getInstance()
                .login(
                        new ProgressSubscriber1<>(
                                new SubscriberNextErrorListener1<HttpResultModel<UserModel>>() {
                                    @Override
                                    public void onNext(HttpResultModel<UserModel> res) {
                                        if(res.code == 200){
                                            // This must be set before board() runs, because
                                            // board() reads the uid, token and username from this
                                            // shared model.
                                            ConstantsValues.userModel = res.data;
                                            Utils.saveOrUpdateUser(context,new AccountModel(username,username,userpass,1,null,0,System.currentTimeMillis()));
                                            board();
                                        }else{
                                            // Non-200 codes and failed requests are handed to
                                            // InnotechMethod.dealError with loginListener; this
                                            // dialog stays open in both cases.
                                            InnotechMethod.dealError(context,res.code,loginListener);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        InnotechMethod.dealError(context,e,loginListener,context.getString(R.string.uh_error_login));
                                    }
                                },
                                context),
                        maps);
    }

    /**
     * Requests the board for the user who just logged in; the uid is turned into a string by
     * appending "". Every outcome other than a recognized board type falls through to
     * noBoardLogin, which reports the login.
     */
    private void board() {
        UserLoginServiceImpl
                .getInstance()
                .board(
                        new ProgressSubscriber<>(
                                new SubscriberNextErrorListener<HttpResultModel<BoardModel>>() {
                                    @Override
                                    public void onNext(HttpResultModel<BoardModel> model) {
                                        if(model.code == 200){
                                            BoardModel boardModel = model.data;
                                            // A notice dialog opens only for a 200 response whose
                                            // model has has_board set and non-null board_data.
                                            // Each such dialog receives loginListener, and on
                                            // those paths this class does not call onLogin.
                                            if(boardModel != null && boardModel.isHas_board()){
                                                if(boardModel.getBoard_data() != null) {
                                                    // Example: board_type 3 opens
                                                    // DownLoadUpdateNoticeDialog and 99 opens
                                                    // PreStartUpNoticeDialog, while a type such as 5
                                                    // hits default and completes the login directly.
                                                    switch (boardModel.getBoard_data().getBoard_type()) {
                                                        case 1:
                                                            ConstantsValues.loginDialog = new InterceptNoticeDialog(context,loginListener).setInfoModel(boardModel.getBoard_data()).show();
                                                            break;
                                                        case 99:
                                                            ConstantsValues.loginDialog = new PreStartUpNoticeDialog(context,loginListener).setInfoModel(boardModel.getBoard_data()).show();
                                                            break;
                                                        case 3:
                                                            ConstantsValues.loginDialog = new DownLoadUpdateNoticeDialog(context,loginListener).setInfoModel(boardModel.getBoard_data()).show();
                                                            break;
                                                        case 2:
                                                            ConstantsValues.loginDialog = new ForcedUpdateNoticeDialog(context,loginListener).setInfoModel(boardModel.getBoard_data()).show();
                                                            break;
                                                        default:
                                                            noBoardLogin();
                                                            break;
                                                    }
                                                }else{
                                                    noBoardLogin();
                                                }
                                                // Dismisses this dialog after whichever inner branch
                                                // ran, including the branches that went through
                                                // noBoardLogin.
                                                dialog.dismiss();
                                            }else{
                                                noBoardLogin();
                                            }
                                        }else {
                                            noBoardLogin();
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                        noBoardLogin();
                                    }
                                },
                                context),
                        new Gson().toJson(CommonBoardModel.getInstance()),
                        ConstantsValues.userModel.getUid()+"",//当前用户的uid
                        ConstantsValues.userModel.getToken(),//当前用户的token
                        ConstantsValues.userModel.getUsername());//当前用户的用户名
    }

    /**
     * Reports success with code 200 and a LoginResultModel wrapping ConstantsValues.userModel,
     * then dismisses the dialog whether or not a listener is set.
     */
    private void noBoardLogin(){
        if(loginListener != null){
            LoginResultModel loginResultModel = new LoginResultModel(ConstantsValues.userModel);
            loginListener.onLogin(200,context.getString(R.string.uh_success_login), loginResultModel);
        }
        dialog.dismiss();
    }


}
