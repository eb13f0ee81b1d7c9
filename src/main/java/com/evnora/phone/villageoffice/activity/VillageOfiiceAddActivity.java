/*
 * Android screen that collects a new marketing and publicity plan (title, participants, type,
 * date, town, village or address) and submits it. onCreate builds the views, takes the shared
 * VillageOfficeAddLogic, wires clicks and then fills the dropdowns from cached dictionary and town
 * data while requesting the employee list. Each request first registers mHandler with the logic,
 * and the replies return through handleMsg, which fills the village and participant pickers or
 * closes the screen after a save. Selections are kept in valuesMap, villageModel and selectlist,
 * which save reads. Picking the type "进市场" or the town "青阳镇" swaps the village dropdown for a free
 * address field, and save checks the address or the village to match.
 */
package com.evnora.phone.villageoffice.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.RequestId;
import com.evnora.phone.kemanage.logic.KeHuManageAddLogic;
import com.evnora.phone.kemanage.model.CountryModel;
import com.evnora.phone.kemanage.model.VillageModel;
import com.evnora.phone.main.activity.BaseLoginActivity;
import com.evnora.phone.main.activity.ExitAppUtils;
import com.evnora.phone.main.model.Dictionary;
import com.evnora.phone.main.view.SelectBirthday;
import com.evnora.phone.myclients.common.CommonVarStorage;
import com.evnora.phone.myclients.widget.AbstractSpinerAdapter;
import com.evnora.phone.myclients.widget.SpinerPopWindow;
import com.evnora.phone.mytasks.logic.CommonQuery;
import com.evnora.phone.photo.util.PictureUtils;
import com.evnora.phone.villageoffice.logic.VillageOfficeAddLogic;
import com.evnora.phone.villageoffice.model.OfficeEmplyModel;
import com.zendavel.sdk.baseapi.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VillageOfiiceAddActivity extends BaseLoginActivity {

    private TextView title;
    private TextView inputUserName;
    private TextView inputUserId;
    private TextView planUserName;
    private TextView replyRecord;
    private LinearLayout ly_addr;
    private EditText planAddr;
    /**
     * JSON body of the last save request, rebuilt from scratch on every save call.
     */
    private JSONObject param;

    private OfficeEmplyModel officeEmplyModel;

    private Dictionary dictionary;

    private SpinerPopWindow mSpinerPopWindow2;
    private SpinerPopWindow mSpinerPopWindow3;
    private SpinerPopWindow mSpinerPopWindow4;
    private SimpleDateFormat sdf;

    private CountryModel countryModel;
    private TextView mainText;
    private RelativeLayout backButton;
    private TextView officeType;
    private TextView planDate;
    private TextView countryName;
    private TextView vaillageName;
    private TextView vaillageText;
    private Button save;
    private LinearLayout rootLayout;
    private VillageOfficeAddLogic logic;
    /**
     * Holds the picked dropdown models under the keys "officeType" (a Dictionary), "countryName"
     * (a CountryModel) and "planUserName"; save reads the first two to get codes.
     */
    private Map<String,Object> valuesMap;
    /**
     * Employee display names, filled by setOfficeEmp at the same indices as planulist, used as the
     * multi-choice dialog items.
     */
    private String[] planu;
    private List<OfficeEmplyModel> planulist;
    /**
     * Checked participants keyed by display name, so two employees sharing a name collapse to one
     * entry.
     */
    private Map<String,Object> planmap;
    private VillageModel villageModel;
    /**
     * Participants confirmed in the dialog; save sends one TOVILLAGE entry per element.
     */
    private List<OfficeEmplyModel> selectlist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.village_office_add_plan);
        ExitAppUtils.getInstance().addActivity(this);
        // initData must run before initValue, because initValue sends its first request through
        // logic.
        initView();
        initData();
        // Only back, date and save are wired here; the type, town, village and participant fields
        // get click listeners once their data has been loaded.
        initInstenter();
        initValue();
    }

    private void initView() {
        rootLayout=(LinearLayout) findViewById(R.id.ll1);
        ly_addr=(LinearLayout) findViewById(R.id.ly_addr);
        planAddr=(EditText) findViewById(R.id.planAddr);
        mainText = (TextView)findViewById(R.id.mainText);
        mainText.setText("新增营销宣传计划");
        backButton= (RelativeLayout) findViewById(R.id.backButton);
        title=(TextView) findViewById(R.id.title);
        inputUserName=(TextView) findViewById(R.id.inputUserName);
        inputUserId=(TextView) findViewById(R.id.inputUserId);
        planUserName=(TextView) findViewById(R.id.planUserName);
        replyRecord=(TextView) findViewById(R.id.hfjl);
        officeType=(TextView) findViewById(R.id.officeType);
        planDate=(TextView) findViewById(R.id.planDate);
        countryName=(TextView) findViewById(R.id.countryName);
        vaillageName=(TextView) findViewById(R.id.vaillageName);
        vaillageText=(TextView) findViewById(R.id.vaillageText);
        save=(Button) findViewById(R.id.save);
        setbgPic(officeType, R.drawable.dropdown);
        setbgPic(countryName, R.drawable.dropdown);
        setbgPic(vaillageName, R.drawable.dropdown);
        setbgPic(planUserName,R.drawable.dropdown);

    }

    private void initInstenter() {
        backButton.setOnClickListener(this);
        planDate.setOnClickListener(this);
        save.setOnClickListener(this);

    }

    @Override
    public void clearData() {
        ExitAppUtils.getInstance().delActivity(this);
    }

    @Override
    public void initData() {
        // logic is assigned only when KeHuManageAddLogic.getInstance() returns non-null, and every
        // request in this screen goes through logic.
        if (KeHuManageAddLogic.getInstance() != null) {
            logic = VillageOfficeAddLogic.getInstance();
        }
    }
    /**
     * Prefills the input user from the login globals, fills the type and town dropdowns and asks
     * the server for the employee list. The reply arrives in handleMsg as QUERY_EMPLY_JL.
     */
    public void initValue(){
        selectlist = new ArrayList<OfficeEmplyModel>();
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        valuesMap=new HashMap<String, Object>();
        inputUserName.setText(CreditserviceApp.LoginName);
        inputUserId.setText(CreditserviceApp.LoignId);
        mSpinerPopWindow2=new SpinerPopWindow(this);
        mSpinerPopWindow3=new SpinerPopWindow(this);
        mSpinerPopWindow4=new SpinerPopWindow(this);
        // 获取数据字典
        try {
            Map<String, List<Dictionary>> mapDic = CommonVarStorage.mapDic;
            // When the dictionary cache is null, nothing is filled and no employee query is sent.
            // Any exception inside the try is swallowed, leaving the form only partly set up.
            if (null != mapDic) {
                //营销类型
                setXlValue(mSpinerPopWindow2,officeType,mapDic.get("OFFICETYPE"),"officeType");
                //乡镇列表
                List<CountryModel> countryList = CommonQuery.countryList;
                setXlValue(mSpinerPopWindow3,countryName,countryList);
                JSONObject param = new JSONObject();
                param.put("LOGINID", CreditserviceApp.LoignId);
                // The handler must be set before each request so the reply is delivered to this
                // screen's handleMsg.
                logic.setData(mHandler);
                showProcessDialog(dismiss);
                logic.queryEmpList(CreditserviceApp.http,param);
            }
        } catch (Exception e) {
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.save:
                save();
                break;
            case R.id.planUserName:
                selectPlanUser();
                break;
            case R.id.officeType://营销类型
               showSpinWindow(mSpinerPopWindow2, officeType);
               break;
            case R.id.planDate://计划日期
                showDate(planDate);
                break;
            case R.id.countryName://乡镇
                showSpinWindow(mSpinerPopWindow3, countryName);
                break;
            case R.id.vaillageName://村
                showSpinWindow(mSpinerPopWindow4, vaillageName);
                break;

        }
        // The base class still sees every click after the local dispatch.
        super.onClick(v);
    }
  //保存
    private void save() {
        String uname=inputUserName.getText().toString();
        String uid=inputUserId.getText().toString();
        String til=title.getText().toString();
        if("".equals(til)||til==null){
            showToast("请填写计划标题");
            return;
        }
        String userName=planUserName.getText().toString();
        if("".equals(userName)||userName==null){
            showToast("请选择营销宣传人员");
            return;
        }
        String offType=officeType.getText().toString();
        if("".equals(offType)||offType==null){
            showToast("请选择营销宣传类型");
            return;
        }
        String planDt=planDate.getText().toString();
        if("".equals(planDt)||planDt==null){
            showToast("请选择计划时间");
            return;
        }
        String country=countryName.getText().toString();
        if("".equals(country)||country==null){
            showToast("请选择乡镇名称");
            return;
        }
        String vaillage=vaillageName.getText().toString();
        // A village is required unless the town is "青阳镇". In that case the address below is
        // required instead.
        if(("".equals(vaillage)||vaillage==null)&&!"青阳镇".equals(country)){
            showToast("请选择村名称");
            return;
        }
        replyRecord.getText().toString();
        valuesMap.get("countryName");
        String addr=null;
        if("青阳镇".equals(country)){
            addr=planAddr.getText().toString();
            if("".equals(addr)||addr==null){
                showToast("请录入地址");
                return;
            }
        }
        try {
            param=null;
            param=new JSONObject();
            param.put("IDU","I");
            param.put("TITLE",til);
            param.put("PLAN_DATE",planDt);
            // PLAN_USER_NAME and PLAN_USER_ID come from the logged-in user, while the chosen
            // participants travel as the JOIN_PEOPLE text and the TOVILLAGE array.
            param.put("PLAN_USER_NAME",CreditserviceApp.LoginName);
            param.put("PLAN_USER_ID",CreditserviceApp.LoignId);
            // Codes come from the models stored at selection time and are sent as "" when nothing
            // was stored, while the *_NAME fields send the displayed text.
            param.put("OFFICE_TYPE",valuesMap.get("officeType")==null?"":((Dictionary)valuesMap.get("officeType")).getKey());
            param.put("OFFICE_TYPE_NAME",offType);
            param.put("TITLE",til);
            param.put("COUNTRY_CODE",valuesMap.get("countryName")==null?"":((CountryModel)valuesMap.get("countryName")).getCOUNTRY_CODE());
            param.put("COUNTRY_NAME",country);
            param.put("VAILLAGE_CODE",villageModel==null?"":villageModel.getVILLAGE_CODE());
            param.put("VAILLAGE_NAME",vaillage);
            param.put("INPUT_USER_ID",uid);
            param.put("INPUT_USER_NAME",uname);
            param.put("JOIN_PEOPLE",userName);
            param.put("ADDRESS",addr==null?"":addr);
            // TOVILLAGE is added only when at least one participant was confirmed. Each entry
            // carries the employee's YGH, their XM as YGMC and the logged-in user as operator.
            if(selectlist.size()>0){
                JSONArray json = new JSONArray();
                for(OfficeEmplyModel u :selectlist){
                    JSONObject jo= new JSONObject();
                    jo.put("YGH",u.getYGH());
                    jo.put("YGMC",u.getXM());
                    jo.put("OP_NO",CreditserviceApp.LoignId);
                    jo.put("OP_NAME",CreditserviceApp.LoginName);
                    json.put(jo);
                }
                param.put("TOVILLAGE",json);
            }
            logic.setData(mHandler);
            // The progress dialog is shown only after the whole body was built, so a JSONException
            // leaves no dialog open.
            showProcessDialog(dismiss);
            logic.save(param);
        }catch (JSONException e){
            e.printStackTrace();
        }



    }
    /**
     * View.setBackground needs API level 16, hence the lint suppression.
     */
    @SuppressLint("NewApi")
    private void setbgPic(View v, int dra) {
        v.setBackground(PictureUtils.getDrawbale(this, dra));
    }
    //显示下拉
    private void showSpinWindow(SpinerPopWindow sp,View v) {
        Log.e("1","showSpinWindow");
        sp.setWidth(v.getWidth());
        sp.showAsDropDown(v);
    }
    //营销宣传人员
    private void setXlValue(final SpinerPopWindow mSpinerPopWindow, final TextView teamName, final List<OfficeEmplyModel> empList, int i) {
        if (null != empList) {
            mSpinerPopWindow.refreshData1(empList,0);
            mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
                public void onItemClick(int pos) {
                    if (0 < empList.size()) {
                        OfficeEmplyModel model = empList.get(pos);
                        teamName.setText(model.getXM());

                        if (!"".equals(StringUtils.sNull(model.getYGH()))) {
                            queryVillage(model.getYGH());
                            valuesMap.put("planUserName",model);
                        }
                    }
                }
            });
        }
    }
    //营销类型
    private void setXlValue(SpinerPopWindow spinerPopWindow,final TextView tv, final List<Dictionary> list, final String bzs) {
        if (null != list) {
            officeType.setOnClickListener(this);
            spinerPopWindow.refreshData1(list,0);
            spinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
                public void onItemClick(int pos) {
                    if (0 < list.size()) {
                        tv.setText(list.get(pos).getValue());
                    }
                    valuesMap.put(bzs,list.get(pos));
                    // "进市场" forces the town to "青阳镇" with a fixed code, clears any village, shows
                    // the address row and hides the village field.
                    if("进市场".equals(list.get(pos).getValue())){
                        //countryName
                        CountryModel model = new CountryModel();
                        model.setCOUNTRY_CODE("321324011");
                        model.setCOUNTRY_NAME("青阳镇");
                        countryName.setText(model.getCOUNTRY_NAME());
                        vaillageName.setText("");
                        villageModel=null;
                        ly_addr.setVisibility(View.VISIBLE);
                        vaillageName.setVisibility(View.INVISIBLE);
                        vaillageText.setVisibility(View.INVISIBLE);
                        valuesMap.put("countryName",model);
                    }else {
                        // Only the displayed town text is cleared, so save stops at the town check
                        // until a town is picked again.
                        countryName.setText("");
                        ly_addr.setVisibility(View.GONE);
                        vaillageName.setVisibility(View.VISIBLE);
                        vaillageText.setVisibility(View.VISIBLE);
                    }


                }
            });
        }
    }

  //乡镇
    private void setXlValue(final SpinerPopWindow mSpinerPopWindow, final TextView teamName , final List<CountryModel> countryList) {
        if (null != countryList) {
            countryName.setOnClickListener(this);
            mSpinerPopWindow.refreshData1(countryList,0);
            mSpinerPopWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
                public void onItemClick(int pos) {
                    if (0 < countryList.size()) {
                        CountryModel model=countryList.get(pos);
                        teamName.setText(model.getCOUNTRY_NAME());

                        if (!"".equals(StringUtils.sNull(model.getCOUNTRY_CODE()))) {
                            vaillageName.setText("");
                            villageModel=null;
                            if("青阳镇".equals(model.getCOUNTRY_NAME())){
                                ly_addr.setVisibility(View.VISIBLE);
                                vaillageName.setVisibility(View.INVISIBLE);
                                vaillageText.setVisibility(View.INVISIBLE);
                                valuesMap.put("countryName",model);
                            }else{

                                // A town other than "青阳镇" does not fit the "进市场" type, so that
                                // type text is cleared.
                                if("进市场".equals(officeType.getText().toString())){
                                    officeType.setText("");
                                }
                                ly_addr.setVisibility(View.GONE);
                                vaillageName.setVisibility(View.VISIBLE);
                                vaillageText.setVisibility(View.VISIBLE);
                                // Loads the chosen town's villages. The reply replaces the village
                                // popup in setVillage.
                                queryVillage(model.getCOUNTRY_CODE());
                            }
                            valuesMap.put("countryName",model);
                            countryName.setText(model.getCOUNTRY_NAME());
                        }
                    }
                }
            });
        }
    }


    //选择乡镇请求村
    protected void queryVillage(String code) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("COUNTRY_CODE",code);
            logic.setData(mHandler);
            showProcessDialog(dismiss);
            logic.queryVillage(CreditserviceApp.http,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void handleMsg(Message msg) {
        // msg.obj is cast to the list type that matches each request id.
        switch (msg.what) {
            case RequestId.YXGL_QUERY_VILLAGEBYCOUNTRYCODE:
                setVillage((List<VillageModel>) msg.obj);
                break;
            case RequestId.QUERY_EMPLY_JL:
                setOfficeEmp((List<OfficeEmplyModel>) msg.obj);
                break;
            case RequestId.ADD_VILLAGE_OFFICE_PL:
                showToast("保存成功!");
                // RESULT_OK tells the starting activity that a plan was saved, before this screen
                // closes.
                setResult(RESULT_OK);
                finish();
                break;
        }
        // The base handler still receives every message after the local cases.
        super.handleMsg(msg);
    }

    /**
     * 通过乡镇编号查询的村
     * */
    private void setVillage(final List<VillageModel> obj) {
        if (null != obj) {
            vaillageName.setOnClickListener(this);
            // Each reply gets a new popup, so the village dropdown shows only the latest town's
            // villages. The village field becomes clickable only after the first reply.
            mSpinerPopWindow4=new SpinerPopWindow(this);
            mSpinerPopWindow4.refreshData1(obj,0);
            mSpinerPopWindow4.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
                public void onItemClick(int pos) {
                        villageModel=obj.get(pos);
                        vaillageName.setText(villageModel.getVILLAGE_NAME());
                }
            });
        }
    }
    /**
     * 营销宣传人员
     * */
    private void setOfficeEmp(final List<OfficeEmplyModel> obj) {
        if (null != obj) {
            // Kept together with planu so a checked name can be mapped back to its employee. The
            // participant field becomes clickable only after this list arrives.
            planulist=obj;
            planu=new String[obj.size()];
            int i=0;
            for(OfficeEmplyModel of :obj){
                planu[i]=of.getXM();
                i++;
            }
            planUserName.setOnClickListener(this);
        }
    }

    /**
     * Opens a multi-choice dialog with nothing pre-checked and a fresh planmap, so every opening
     * starts the selection over.
     */
    private void selectPlanUser() {
        planmap = new HashMap<String, Object>();
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("组织人员");
        builder.setMultiChoiceItems(planu, null, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if(isChecked){
                    // Uses the first employee whose XM matches the checked name. The logged-in
                    // user's own name can be ticked but is never added.
                    for(OfficeEmplyModel u : planulist){
                        if(planu[which].equals(u.getXM())){
                            if(!u.getXM().equals(CreditserviceApp.LoginName)){
                                planmap.put(planu[which],u);
                            }
                            break;
                        }
                    }
                }else{
                    planmap.remove(planu[which]);
                }

            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Joins the names as "name, " pieces in the map's key order. Two picks A and B
                // show as "A, B, " in the field.
                StringBuffer sb = new StringBuffer(100);
                selectlist = new ArrayList<OfficeEmplyModel>();
                for(String key : planmap.keySet()){
                    sb.append(key+", ");
                    selectlist.add((OfficeEmplyModel)planmap.get(key));
                }
                Toast.makeText(VillageOfiiceAddActivity.this, "选择组织人员：" + sb.toString(), Toast.LENGTH_SHORT).show();
                planUserName.setText(sb);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            // Cancel keeps the earlier selectlist and field text.
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }



    /**
     * Opens the date picker at the bottom of the root layout and writes the result into the given
     * view only if it is not before today.
     */
    private void showDate(final TextView view) {
        SelectBirthday birth1 = new SelectBirthday(this);
        birth1.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        birth1.setComListener(new SelectBirthday.OnCompleteClickListener() {
            public void onCompleteClick(int status, String ages) {
                // Only status 1 accepts a date. Any other status clears the field.
                if (1 == status) {
                    //判断计划时间 不能小于今日
                    try {
                        Date date = sdf.parse(ages);
                        // Today is formatted and parsed back to drop its time, so today compares
                        // as 0 and is accepted, while yesterday gives -1 and clears the field. On
                        // a ParseException the field is left unchanged.
                        int i = date.compareTo(sdf.parse(sdf.format(new Date())));
                        if(i>=0){
                            view.setText(ages + "");
                        }else{
                            showToast("计划是不能小于今日");
                            view.setText("");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    view.setText("");
                }
            }
        });
    }

    /**
     * Empty listener passed to every showProcessDialog call, so closing the progress dialog
     * triggers nothing.
     */
    DialogInterface.OnDismissListener dismiss=new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {

        }
    };


}
