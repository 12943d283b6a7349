/*
 * Activity for the text translation screen. It acts as the TxtTransCommands target of
 * TxtTransModel, so bound button clicks come back here as methods. A ProfileCountry object
 * supplies the left and right languages: a selection dialog changes them and the labels are
 * redrawn afterwards. Translate checks the input and a trial limit for users who are not VIP or
 * not logged in, then calls doTranslate. The result comes back through LiveData observers.
 */
package com.sq.tool.dubbing.moudle.ui.activity.trans;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.Utils;
import com.sq.tool.dubbing.R;
import com.sq.tool.dubbing.configs.profiles.ProfileInitApp;
import com.sq.tool.dubbing.data.sp.UserManage;
import com.sq.tool.dubbing.databinding.ActivityVoiceTranslateBinding;
import com.sq.tool.dubbing.moudle.base.BaseActivity;
import com.sq.tool.dubbing.moudle.tool.CopyUtil;
import com.sq.tool.dubbing.moudle.ui.WindowUtil;
import com.sq.tool.dubbing.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.dubbing.moudle.ui.toast.ToastUtils;
import com.sq.tool.dubbing.moudle.ui.view.ClickUtil;
import com.sq.tool.dubbing.network.common.ChannelUtils;
import com.sq.tool.dubbing.network.common.DeviceUtil;
import com.sq.tool.dubbing.network.req.CommitDataReq;

public class VoiceTranslateActivity extends BaseActivity<ActivityVoiceTranslateBinding, TxtTransModel> implements TxtTransCommands {

    private LanguageCountrySelectDialog mLanguageCountrySelectDialog;
    private LanguageCountrySelectAdapter adapter;
    private ProfileCountry mProfileCountry;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_translate;
    }

    public static void start(Context context){
        Intent intent = new Intent(context, VoiceTranslateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // This is created before bindData, because refreshLanguageView reads the saved picks from
        // it.
        mProfileCountry = new ProfileCountry();
        WindowUtil.setWindowKeepScreenOn(getWindow());
        bindData();
        // The adapter gets ProfileCountry's live list, not a copy.
        adapter = new LanguageCountrySelectAdapter(this, mProfileCountry.getLanguageBeanList());
    }

    private void bindData(){
        // The commands are wired before the model is bound, so the first bound clicks already
        // reach this activity.
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        refreshLanguageView();
        getViewModel().translateResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A "text_translation_success" event is sent for every result before the text is
                // shown.
                new CommitDataReq().postRequest("1","text_translation_success", UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity()),"1005","","", ChannelUtils.getChannel(Utils.getApp()),"");

                onTranslateSuccess(s);
            }
        });

        getViewModel().translateResultFail.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ToastUtils.showSingleToast(getActivity(),"翻译失败");
            }
        });

        binding().editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, so "  ab " shows "2/10000". It only
                // displays the count; nothing here limits the input.
                String fwrite = s.toString().trim();
                int size = 0;
                if (!TextUtils.isEmpty(fwrite)){
                    size = fwrite.length();
                }
                binding().numRatioText.setText(size+"/10000");
            }
        });

    }

    private void onTranslateSuccess(String result){
        binding().tvTextFanyi.setText(result);
    }

    @Override
    public void transFanhui() {
        // overridePendingTransition right after finish sets the exit animation for this close.
        finish();
        overridePendingTransition(R.anim.stay,R.anim.left_out);
    }

    @Override
    public void transLeft() {
        // Quick repeated taps are ignored, so the dialog cannot be opened twice.
        if(ClickUtil.isFastDoubleClick()){
            return;
        }

        showLanguageCountrySelectDialog(1);
    }

    @Override
    public void transRight() {
        if(ClickUtil.isFastDoubleClick()){
            return;
        }

        showLanguageCountrySelectDialog(2);
    }

    // side: 1 = left language, 2 = right language
    private void showLanguageCountrySelectDialog(int side){
        // The dialog and its listener are created only once and then reused. Each open only
        // updates the header and the side.
        if (mLanguageCountrySelectDialog == null) {
            mLanguageCountrySelectDialog = new LanguageCountrySelectDialog(this);
            mLanguageCountrySelectDialog.setListener((code, languageBean) -> {
                // The pick is added to the hot list first, then set on the chosen side, where
                // ProfileCountry may swap the sides. The labels are redrawn after both steps.
                mProfileCountry.addHotLanguage(languageBean);
                mProfileCountry.setLanguageBean(code,languageBean);
                refreshLanguageView();
            });

        }
        mLanguageCountrySelectDialog.refreshListViewHead();
        mLanguageCountrySelectDialog.setEnTranslateSet(side);
        mLanguageCountrySelectDialog.show();
    }

    private void refreshLanguageView(){
        LanguageBean languageBean = mProfileCountry.getLeftLanguage();
        LanguageBean rightBead = mProfileCountry.getRightLanguage();
        // getLanguageName needs non-null beans. ProfileCountry fills both picks when it is built.
        binding().tvLeftTranslate.setText(mProfileCountry.getLanguageName(this,languageBean));
        binding().tvRightTranslate.setText(mProfileCountry.getLanguageName(this, rightBead));
    }

    @Override
    public void transCopy() {
        if(ClickUtil.isFastDoubleClick()){
            return;
        }

        // This copies the translated output, not the input. Empty output shows a toast instead.
        String s = binding().tvTextFanyi.getText().toString().trim();
        if (TextUtils.isEmpty(s)){
            ToastUtils.showSingleToast(getActivity(),"内容为空");
            return;
        }
        CopyUtil.onCopyToClip(getActivity(),s);
    }

    @Override
    public void transFanyi() {
        if(ClickUtil.isFastDoubleClick()){
            return;
        }
        // The "text_translation" event is sent before the empty check, so it is also sent for
        // empty input.
        new CommitDataReq().postRequest("1","text_translation", UserManage.getIns().getUserId(), DeviceUtil.getImei(getActivity()),"1005","","", ChannelUtils.getChannel(Utils.getApp()),"");

        String transWrite = binding().editText.getText().toString().trim();
        if (TextUtils.isEmpty(transWrite)){
            ToastUtils.showSingleToast(getActivity(), "请输入需要翻译的文字");
            return;
        }

        // A user who is not VIP, or not logged in, may translate only while the trial count is
        // below 2. Otherwise the VIP purchase screen opens with a fixed order_code extra. The left
        // pick is the source language and the right pick the target, using their translate codes.
        if (!ProfileInitApp.getInstance().isVip() || !ProfileInitApp.getInstance().isLogin()){
            int times = ProfileInitApp.getInstance().getTryCountTwo();
            if (times < 2){
                ProfileInitApp.getInstance().putTryCountTwo(times);
                getViewModel().doTranslate(transWrite,mProfileCountry.getLeftLanguage().getFanyiCode(),mProfileCountry.getRightLanguage().getFanyiCode());
            }else{
                Intent intent=new Intent(getActivity(), PayVipActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("order_code","android_time_translation");
                startActivity(intent);
            }

        }else{
            getViewModel().doTranslate(transWrite,mProfileCountry.getLeftLanguage().getFanyiCode(),mProfileCountry.getRightLanguage().getFanyiCode());
        }
    }

    @Override
    public void transHuhuan() {
        if(ClickUtil.isFastDoubleClick()){
            return;
        }
        // Only the languages are swapped and the labels redrawn; the input and output text stay as
        // they are.
        mProfileCountry.exchangeTwoLanguage();
        refreshLanguageView();
    }

    @Override
    public void transClean() {
        // Empty input shows a toast. Otherwise the input is cleared, and the TextWatcher then
        // resets the counter to 0/10000.
        String source = binding().editText.getText().toString().trim();
        if (TextUtils.isEmpty(source)){
            ToastUtils.showSingleToast(getActivity(),"当前文本信息为空");
            return;
        }
        binding().editText.setText("");
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

}
