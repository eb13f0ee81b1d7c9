/*
 * Shows a form for adding or editing one household member and sends it through MCMaintainSitLogic.
 * onCreate binds the views, attaches listeners, gets the shared logic instance and fills seven
 * pick lists from string-array resources. Only after that does it read the launching Intent, so
 * edit mode fills the fields once every list and listener exists. Picked labels stay as display
 * text until submit, when CommonSelectTextToId turns them into codes. roleFlg, fromFLg and
 * hzselfflg come from the Intent and drive the rule that blocks role code X300. handleMsg takes
 * the server reply and, on success, sets a result and closes the screen.
 */
package com.evnora.phone.myclients.fragment.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.main.activity.BaseActivity;
import com.evnora.phone.myclients.activity.MyclientsJtMaintainActivity;
import com.evnora.phone.myclients.common.CommonSelectTextToId;
import com.evnora.phone.myclients.logic.MCMaintainSitLogic;
import com.evnora.phone.myclients.model.MCMaintainSitModel;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 维护信息  ----    添加成员信息
 */
@SuppressLint("ValidFragment")
public class MCMaintainSitAddActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout fragmentroot;
    private RelativeLayout backBt;
    private TextView mainText;

    private EditText sit_familyId;//户号
    private TextView sit_role;//角色
    private EditText sit_idcard;//身份证号码
    private EditText sit_age;//年龄
    private EditText sit_name;//姓名
    private TextView sit_sex;//性别
    private TextView sit_edu;//文化程度
    private TextView sit_health;//健康状况
    private TextView sit_mar;//婚姻状况
    private TextView sit_whkh;//五户客户
    private TextView sit_job;//职业
    private EditText sit_phone;//联系方式
    private EditText sit_address;//工作或住址的地址
    private EditText sit_project;//所得收入来源或项目
    private EditText sit_mark;//备注
    private Button submitButton;

    /**
     * Shared logic object taken from MCMaintainSitLogic.getInstance() in initData; submit and the
     * dismiss listener both call it.
     */
    private MCMaintainSitLogic mCMaintainSitLogic;
    //角色
    private SpinerPopWindow roleSpinerWindow;
    /**
     * Each label list is filled once from a string-array resource by its *Init method. Its popup's
     * item listener looks up the selected position in this same list, so the list and the popup
     * stay in step.
     */
    private List<String> rolelist = new ArrayList<String>();
    //性别
    private SpinerPopWindow sexSpinerWindow;
    private List<String> sexlist = new ArrayList<String>();
    //文化
    private SpinerPopWindow eduSpinerWindow;
    private List<String> edulist = new ArrayList<String>();
    //健康
    private SpinerPopWindow healSpinerWindow;
    private List<String> healist = new ArrayList<String>();
    //婚姻
    private SpinerPopWindow marSpinerWindow;
    private List<String> marlist = new ArrayList<String>();
    //五户客户
    private SpinerPopWindow whkhSpinerWindow;
    private List<String> whkhlist = new ArrayList<String>();
    //职业
    private SpinerPopWindow jobSpinerWindow;
    private List<String> joblist = new ArrayList<String>();

    //户主标识（是否存在户主，0 代表没有，1代表已经有了 ）
    private int roleFlg = 0;
    //从哪个页面来的修改（0，代表是新增页面过来的，1代表是修改页面过来的）
    private int fromFLg = 0;
    //修改页面过来的时候户主标识（户主标识是不是本人，0代表不是，1代表是）
    private int hzselfflg = 0;
    //该条成员信息model
    private MCMaintainSitModel sitModel = new MCMaintainSitModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters. initView must run before initListen and initIntent, which touch the
        // views. initIntent runs last so its setText calls overwrite whatever the listeners or
        // defaults have set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcmaintain_sitadd_main);
        initView();
        initListen();
        initData();

        roleInit();
        sexInit();
        eduInit();
        healInit();
        marInit();
        whkhInit();
        jobInit();

        initIntent();

        changePicImage();

    }

    /**
     * Passes the root layout and the submit button to the inherited changePicImage_login helper.
     */
    private void changePicImage() {
        changePicImage_login(fragmentroot);
        changePicImage_login(submitButton);

    }

    /**
     * Looks up every form view by id and sets the title bar text. Any view missing from
     * mcmaintain_sitadd_main would make a later call on it fail.
     */
    private void initView() {
        fragmentroot = (LinearLayout) this.findViewById(R.id.fragmentroot);
        backBt = (RelativeLayout) this.findViewById(R.id.backButton);
        mainText = (TextView) this.findViewById(R.id.mainText);
        mainText.setText("客户基本信息");

        sit_familyId = (EditText) this.findViewById(R.id.sit_familyId);
        // The household number is display-only. In update mode it comes from the stored member,
        // in add mode it is the client's HKBH (MyclientsJtMaintainActivity.customer_id).
        sit_familyId.setEnabled(false);
        sit_role = (TextView) this.findViewById(R.id.sit_role);
        sit_idcard = (EditText) this.findViewById(R.id.sit_idcard);
        sit_age = (EditText) this.findViewById(R.id.sit_age);
        sit_name = (EditText) this.findViewById(R.id.sit_name);
        sit_sex = (TextView) this.findViewById(R.id.sit_sex);
        sit_edu = (TextView) this.findViewById(R.id.sit_edu);
        sit_health = (TextView) this.findViewById(R.id.sit_health);
        sit_mar = (TextView) this.findViewById(R.id.sit_mar);
        sit_phone = (EditText) this.findViewById(R.id.sit_phone);
        sit_whkh = (TextView) this.findViewById(R.id.sit_whkh);
        sit_job = (TextView) this.findViewById(R.id.sit_job);
        sit_address = (EditText) this.findViewById(R.id.sit_address);
        sit_project = (EditText) this.findViewById(R.id.sit_project);
        sit_mark = (EditText) this.findViewById(R.id.sit_mark);

        submitButton = (Button) this.findViewById(R.id.submitButton);


    }

    private void initListen() {
        sit_idcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit to the ID field, including the setText in initIntent. Nothing
                // happens until the trimmed text is exactly 15 or 18 characters long.
                String idcardStr = sit_idcard.getText().toString().trim();
                if (idcardStr.length() == 15 || idcardStr.length() == 18) {
                    String regex = "[0-9]{17}[xX]";
                    String regex1 = "[0-9]{15}";
                    String regex2 = "[0-9]{18}";
                    // Accepted forms are 17 digits plus an x or X, 15 digits, or 18 digits.
                    // The age is filled only for these.
                    if (!(idcardStr.matches(regex) || idcardStr.matches(regex1) || idcardStr.matches(regex2))) {
                        showToast("请正确填写身份证号码");
                    } else {
                        // For 18 characters, the four at index 6 to 9 are read as the birth year.
                        // For 15 digits, the two at index 6 and 7 give a 19xx birth year. Age is
                        // the current calendar year minus that year, so month and day play no
                        // part: a year field of 1990 gives the current year minus 1990.
                        int idcard_year = idcardStr.length() == 15
                                ? 1900 + Integer.parseInt(idcardStr.substring(6, 8))
                                : Integer.parseInt(idcardStr.substring(6, 10));
                        int year = Calendar.getInstance().get(Calendar.YEAR);
                        int ageStr = year - idcard_year;
                        sit_age.setText(ageStr + "");
                    }
                }
            }
        });
        // On focus, age entry is allowed only once an ID number of 15 or 18 characters is present.
        // Otherwise the age is cleared and a prompt is shown, so the age is normally derived from
        // the ID number.
        sit_age.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String idCard = sit_idcard.getText().toString().trim();
                    if (StringUtils.isEmpty(idCard)) {
                        showToast("请您先填写身份证号码");
                        sit_age.setText("");
                    } else {
                        if (idCard.length() != 15 && idCard.length() != 18) {
                            showToast("请正确填写身份证号码");
                            sit_age.setText("");
                        }
                    }
                }
            }
        });

        // Applies the same role rule as check, but early, when the role field gains focus. A
        // blocked role is reset to the placeholder text.
        sit_role.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String role = sit_role.getText().toString().trim();
                    String roleCode = CommonSelectTextToId.getInstance().getRoleIdByText(role);

                    // In add mode (fromFLg 0), X300 is refused whenever roleFlg is 1. In edit mode
                    // it is refused only if roleFlg is 1 and hzselfflg is 0. That lets the member
                    // who already holds that role keep it while being edited.
                    if (fromFLg == 0 && roleFlg == 1 && roleCode.equals("X300")) {
                        showToast("当前户已有户主，请重新选择角色");
                        sit_role.setText("请选择");
                    } else if (fromFLg == 1 && roleFlg == 1 && hzselfflg == 0 && roleCode.equals("X300")) {
                        showToast("当前户已有户主，请重新选择角色");
                        sit_role.setText("请选择");
                    }
                }
            }
        });

        // Each picker field and both buttons share the onClick dispatcher below, which switches on
        // the view id.
        sit_role.setOnClickListener(this);
        sit_sex.setOnClickListener(this);
        sit_edu.setOnClickListener(this);
        sit_health.setOnClickListener(this);
        sit_mar.setOnClickListener(this);
        sit_whkh.setOnClickListener(this);
        sit_job.setOnClickListener(this);

        backBt.setOnClickListener(this);
        submitButton.setOnClickListener(this);


    }

    /**
     * Leaves mCMaintainSitLogic unset when getInstance returns null. submit calls it without
     * another check.
     */
    @Override
    public void initData() {
        if (MCMaintainSitLogic.getInstance() != null) {
            mCMaintainSitLogic = MCMaintainSitLogic.getInstance();
        }
    }

    /**
     * Copies the role labels into rolelist, builds the popup with position 0 passed to
     * refreshData, and writes the picked label into sit_role. The other *Init methods follow this
     * same pattern for their own fields.
     */
    private void roleInit() {
        String[] names = getResources().getStringArray(R.array.roleSelectText);
        for (int i = 0; i < names.length; i++) {
            rolelist.add(names[i]);
        }

        roleSpinerWindow = new SpinerPopWindow(this);
        roleSpinerWindow.refreshData(rolelist, 0);
        roleSpinerWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                // Guards the position before reading it. The chosen label, not a code, is what
                // ends up in the TextView.
                if (pos >= 0 && pos <= rolelist.size()) {
                    String value = rolelist.get(pos);
                    sit_role.setText(value);
                }
            }
        });
    }

    /**
     * Sex picker, built the same way as the role picker from R.array.sexSelectText.
     */
    private void sexInit() {
        String[] names = getResources().getStringArray(R.array.sexSelectText);
        for (int i = 0; i < names.length; i++) {
            sexlist.add(names[i]);
        }

        sexSpinerWindow = new SpinerPopWindow(this);
        sexSpinerWindow.refreshData(sexlist, 0);
        sexSpinerWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= 0 && pos <= sexlist.size()) {
                    String value = sexlist.get(pos);
                    sit_sex.setText(value);
                }
            }
        });
    }

    /**
     * Education picker, built from R.array.eduSelectText. Its label is converted with
     * getEduIdByText in submit.
     */
    private void eduInit() {
        String[] names = getResources().getStringArray(R.array.eduSelectText);
        for (int i = 0; i < names.length; i++) {
            edulist.add(names[i]);
        }

        eduSpinerWindow = new SpinerPopWindow(this);
        eduSpinerWindow.refreshData(edulist, 0);
        eduSpinerWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= 0 && pos <= edulist.size()) {
                    String value = edulist.get(pos);
                    sit_edu.setText(value);
                }
            }
        });
    }

    /**
     * Picker for sit_whkh, built from R.array.whkhSelectText. Its label is converted with
     * getWhkhIdByText in submit.
     */
    private void whkhInit() {
        String[] names = getResources().getStringArray(R.array.whkhSelectText);
        for (int i = 0; i < names.length; i++) {
            whkhlist.add(names[i]);
        }

        whkhSpinerWindow = new SpinerPopWindow(this);
        whkhSpinerWindow.refreshData(whkhlist, 0);
        whkhSpinerWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= 0 && pos <= whkhlist.size()) {
                    String value = whkhlist.get(pos);
                    sit_whkh.setText(value);
                }
            }
        });
    }

    /**
     * Job picker, built from R.array.jobSelectText. submit converts its label with
     * getJob2IdByText.
     */
    private void jobInit() {
        String[] names = getResources().getStringArray(R.array.jobSelectText);
        for (int i = 0; i < names.length; i++) {
            joblist.add(names[i]);
        }

        jobSpinerWindow = new SpinerPopWindow(this);
        jobSpinerWindow.refreshData(joblist, 0);
        jobSpinerWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= 0 && pos <= joblist.size()) {
                    String value = joblist.get(pos);
                    sit_job.setText(value);
                }
            }
        });
    }

    /**
     * Marriage picker, built from R.array.marriageSelectText.
     */
    private void marInit() {
        String[] names = getResources().getStringArray(R.array.marriageSelectText);
        for (int i = 0; i < names.length; i++) {
            marlist.add(names[i]);
        }

        marSpinerWindow = new SpinerPopWindow(this);
        marSpinerWindow.refreshData(marlist, 0);
        marSpinerWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= 0 && pos <= marlist.size()) {
                    String value = marlist.get(pos);
                    sit_mar.setText(value);
                }
            }
        });
    }

    /**
     * Health picker, built from R.array.healSelectText.
     */
    private void healInit() {
        String[] names = getResources().getStringArray(R.array.healSelectText);
        for (int i = 0; i < names.length; i++) {
            healist.add(names[i]);
        }

        healSpinerWindow = new SpinerPopWindow(this);
        healSpinerWindow.refreshData(healist, 0);
        healSpinerWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos >= 0 && pos <= healist.size()) {
                    String value = healist.get(pos);
                    sit_health.setText(value);
                }
            }
        });
    }

    /**
     * Reads the mode from the FROMFLG extra. UPDATE and ADD each set their flags from their own
     * bundle, and any other value leaves the defaults: add mode with no existing role holder.
     */
    private void initIntent() {
        Intent intent = this.getIntent();
        if (intent != null) {
            if (intent.getStringExtra("FROMFLG").equals("UPDATE")) {
                fromFLg = 1;
                // Edit mode expects bundle UPDATEQUERYFLG to hold the serialized member as
                // UPDATEQUERY, the role-exists flag as ISROLEXSIT and the self flag as HZSELFFLG.
                Bundle b = intent.getBundleExtra("UPDATEQUERYFLG");
                sitModel = (MCMaintainSitModel) b.getSerializable("UPDATEQUERY");
                roleFlg = (Integer) b.get("ISROLEXSIT");
                hzselfflg = b.getInt("HZSELFFLG");

                sit_familyId.setText(sitModel.getSituation_familyId());
                sit_familyId.setEnabled(false);
                sit_role.setText(sitModel.getSituation_role());
                // Setting the ID number fires the TextWatcher, which may recompute the age or show
                // the ID format toast. The next line then puts back the stored age, so the saved
                // value is what shows.
                sit_idcard.setText(sitModel.getSituation_idcard());
                sit_age.setText(sitModel.getSituation_age());
                sit_name.setText(sitModel.getSituation_name());
                sit_sex.setText(sitModel.getSituation_sex());
                sit_edu.setText(sitModel.getSituation_education());
                sit_health.setText(sitModel.getSituation_heal());
                sit_mar.setText(sitModel.getSituation_marriage());
                sit_phone.setText(sitModel.getSituation_phone());
                sit_whkh.setText(sitModel.getSituation_isbc());
                sit_job.setText(sitModel.getSituation_job());
                sit_address.setText(sitModel.getSituation_add());
                sit_project.setText(sitModel.getSituation_pro());
                sit_mark.setText(sitModel.getSituation_mark());

                // The submit button label changes to show edit mode. In submit, fromFLg 1 then
                // sends the stored id, relation fields and version.
                submitButton.setText("修  改");
            }

            if (intent.getStringExtra("FROMFLG").equals("ADD")) {
                fromFLg = 0;
                Bundle b = intent.getBundleExtra("EXSITHZ");
                // Add mode reads only the role-exists flag, from bundle EXSITHZ under ExsitHz. The
                // household number comes from the static customer_id field of
                // MyclientsJtMaintainActivity, not from the Intent.
                roleFlg = b.getInt("ExsitHz");
                sit_familyId.setText(MyclientsJtMaintainActivity.customer_id);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitButton:
                // check shows its own toast on failure, so no request is sent and the user stays
                // on the form.
                if (check()) {
                    submit();
                }
                break;
            case R.id.backButton:
                MCMaintainSitAddActivity.this.finish();
                break;
            case R.id.sit_role:
                roleWindow();
                break;
            case R.id.sit_sex:
                sexWindow();
                break;
            case R.id.sit_edu:
                eduWindow();
                break;
            case R.id.sit_health:
                healWindow();
                break;
            case R.id.sit_mar:
                marWindow();
                break;
            case R.id.sit_job:
                jobWindow();
                break;
            case R.id.sit_whkh:
                whkhWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Each *Window method sizes its popup to the current width of its field and opens it as a
     * drop-down under that field.
     */
    private void roleWindow() {
        Log.e("1", "roleWindow");
        roleSpinerWindow.setWidth(sit_role.getWidth());
        roleSpinerWindow.showAsDropDown(sit_role);
    }

    private void sexWindow() {
        Log.e("1", "sexWindow");
        sexSpinerWindow.setWidth(sit_sex.getWidth());
        sexSpinerWindow.showAsDropDown(sit_sex);
    }

    private void eduWindow() {
        Log.e("1", "eduWindow");
        eduSpinerWindow.setWidth(sit_edu.getWidth());
        eduSpinerWindow.showAsDropDown(sit_edu);
    }

    private void healWindow() {
        Log.e("1", "healWindow");
        healSpinerWindow.setWidth(sit_health.getWidth());
        healSpinerWindow.showAsDropDown(sit_health);
    }

    private void marWindow() {
        Log.e("1", "marWindow");
        marSpinerWindow.setWidth(sit_mar.getWidth());
        marSpinerWindow.showAsDropDown(sit_mar);
    }

    private void whkhWindow() {
        Log.e("1", "whkhWindow");
        whkhSpinerWindow.setWidth(sit_whkh.getWidth());
        whkhSpinerWindow.showAsDropDown(sit_whkh);
    }

    private void jobWindow() {
        Log.e("1", "jobWindow");
        jobSpinerWindow.setWidth(sit_job.getWidth());
        jobSpinerWindow.showAsDropDown(sit_job);
    }

    /**
     * Checks run in a fixed order: role, the X300 rule, then name, ID number and phone. Only the
     * first failure is reported. It returns true only when every check passes. The ID number is
     * checked only for being non-empty here; its format is checked by the TextWatcher.
     */
    private boolean check() {
        boolean flg = false;
        String roleText = sit_role.getText().toString().trim();
        String roleId = CommonSelectTextToId.getInstance().getRoleIdByText(roleText);
        // The shown label is mapped to a code first, so the placeholder text or an unknown label
        // counts as no role chosen when the mapper returns an empty code.
        if (StringUtils.isEmpty(roleId)) {
            showToast("请选择角色");
        } else if (fromFLg == 0 && roleFlg == 1 && roleId.equals("X300")) {
            showToast("当前户已有户主，请重新选择角色");
            // Resetting the label makes the user pick again; the next submit fails at the
            // choose-role check until they do.
            sit_role.setText("请选择");
        } else if (fromFLg == 1 && roleFlg == 1 && hzselfflg == 0 && roleId.equals("X300")) {
            showToast("当前户已有户主，请重新选择角色");
            sit_role.setText("请选择");
        } else if (StringUtils.isEmpty(sit_name.getText().toString().trim())) {
            showToast("请填写姓名");
        } else if (StringUtils.isEmpty(sit_idcard.getText().toString().trim())) {
            showToast("请填写身份证号码");
        } else if (StringUtils.isEmpty(sit_phone.getText().toString().trim())) {
            showToast("请填写联系方式");
        } else
            flg = true;


        return flg;
    }

    /**
     * Collects the form into plain strings and starts the add-or-update request. fromFLg tells the
     * logic which one to perform.
     */
    @SuppressLint("NewApi")
    private void submit() {
        String familyId = "";
        String roleId = "";
        String sexId = "";
        String name = "";
        String idcard = "";
        String age = "";
        String edu = "";
        String health = "";
        String mar = "";
        String phone = "";
        String job = "";
        String whkh = "";
        String project = "";
        String address = "";
        String remark = "";
        String REL_RELS = "";
        String REL_IDS = "";
        String id = "";
        String version = "";

        // In add mode there is no stored member yet, so the id, relation fields and version are
        // sent empty.
        if (fromFLg == 0) {
            REL_RELS = "";
            REL_IDS = "";
            id = "";
        }

        // In edit mode these values come from the model passed in through the Intent. The version
        // is sent back along with the id.
        if (fromFLg == 1) {
            REL_RELS = sitModel.getREL_RELS().toString();
            REL_IDS = sitModel.getREL_IDS().toString();
            id = sitModel.getSituation_id().toString();
            version = sitModel.getVERSION();
        }

        // Typed fields are sent untrimmed. Picked fields go through CommonSelectTextToId, so each
        // label's text must match a mapper entry exactly.
        familyId = sit_familyId.getText().toString();
        roleId = CommonSelectTextToId.getInstance().getRoleIdByText(sit_role.getText().toString());
        sexId = CommonSelectTextToId.getInstance().getSexIdByText(sit_sex.getText().toString());
        name = sit_name.getText().toString();
        idcard = sit_idcard.getText().toString();
        age = sit_age.getText().toString();
        edu = CommonSelectTextToId.getInstance().getEduIdByText(sit_edu.getText().toString());
        health = CommonSelectTextToId.getInstance().getHealIdByText(sit_health.getText().toString());
        mar = CommonSelectTextToId.getInstance().getMarIdByText(sit_mar.getText().toString());
        phone = sit_phone.getText().toString();
        job = CommonSelectTextToId.getInstance().getJob2IdByText(sit_job.getText().toString());
        whkh = CommonSelectTextToId.getInstance().getWhkhIdByText(sit_whkh.getText().toString());
        project = sit_project.getText().toString();
        address = sit_address.getText().toString();
        remark = sit_mark.getText().toString();


        // The handler is handed to the logic before the request starts; the replies are the
        // RequestId messages handled in handleMsg.
        mCMaintainSitLogic.setData(mHandler);
        // The progress dialog uses the dismiss listener below, so closing the dialog also stops
        // the running request.
        showProcessDialog(dismiss);

        mCMaintainSitLogic.SituationAddAndUpdate(CreditserviceApp.http,
                familyId, roleId, sexId, name, idcard,
                age, edu, health, mar,
                phone, job, whkh, project,
                address, remark, id, fromFLg, REL_IDS, REL_RELS, version);

    }

    /**
     * Stops the current request in the shared logic when the progress dialog is dismissed.
     */
    DialogInterface.OnDismissListener dismiss = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            mCMaintainSitLogic.stopRequest();
        }
    };

    /**
     * Add and update replies count as success only when arg1 is 1. Any other arg1 shows a retry
     * toast and keeps the form open with its data.
     */
    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case RequestId.MYCLIENT_JT_SITUATIONADD:
                if (msg.arg1 == 1) {
                    showToast("保存成功");
                    Intent intent = new Intent();
                    intent.putExtra("addflg", 1);
                    // An add success returns result code 1 with the extra addflg=1, so the caller
                    // can tell an add from an update, which returns code 2.
                    setResult(1, intent);
                    MCMaintainSitAddActivity.this.finish();
                } else {
                    showToast("操作失败,请重新提交");
                }
                break;
            case RequestId.MYCLIENT_JT_SITUATIONUPDATE:
                if (msg.arg1 == 1) {
                    showToast("修改成功");
                    Intent intent = new Intent();
                    intent.putExtra("updateflg", 1);
                    // An update success returns result code 2 with the extra updateflg=1, then
                    // closes the screen.
                    setResult(2, intent);
                    MCMaintainSitAddActivity.this.finish();
                } else {
                    showToast("操作失败,请重新提交");
                }
                break;


            default:
                break;
        }
        // Every message, handled here or not, is also passed on to the BaseActivity handler.
        super.handleMsg(msg);
    }

}
