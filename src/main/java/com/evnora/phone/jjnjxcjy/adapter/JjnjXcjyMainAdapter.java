/*
 * Shows inspection records as rows of a ListView, each row a horizontally scrolling strip of text
 * columns that moves in step with a header strip supplied at construction. setObjlist(List)
 * installs the records and clears the highlight, and getView fills each recycled or new row from
 * the record at that position. Coded fields are turned into display text by passing "code:" and a
 * "code:label;" table to StringUtils.getValue. A static selected position, set through
 * setObjlist(int), makes the matching row's text rose red while the others are black. setChecks
 * sets the check flag on every record at once.
 */
package com.evnora.phone.jjnjxcjy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnora.phone.CreditserviceApp;
import com.evnora.phone.R;
import com.evnora.phone.jjnjxcjy.model.JjnjXcjyMainModel;
import com.evnora.phone.main.view.scrollviewItem.MyHScrollView;
import com.zendavel.sdk.baseapi.StringUtils;

import java.util.List;

/**
 * Row colours come from color resource ids passed through setTextColor, which resolves each id via
 * Resources.getColor before applying it.
 */
@SuppressLint("ResourceAsColor")
public class JjnjXcjyMainAdapter extends BaseAdapter{

	private Context mContext ;
	private LayoutInflater mInflater;
	/**
	 * Written only by setChecks, where it holds the list size used as the loop bound; 0 when the
	 * list is null.
	 */
	private int sizeC=0;
	/**
	 * Static, so every instance of this adapter and any other code reading it share one
	 * highlighted position; -1 matches no row because ListView positions start at 0.
	 */
	public static int select = -1;  
	/**
	 * Null until setObjlist is called; the caller's list is kept as given, not copied.
	 */
	private List<JjnjXcjyMainModel> objlist;
	/**
	 * Header layout; getView casts its child with id horizontalScrollView1 to MyHScrollView, so
	 * that child must exist and be of that type.
	 */
	private RelativeLayout mHead;//头部标题
	
	/**
	 * The context is used both to inflate rows and to resolve colour resources, so it must stay
	 * valid while the list is shown.
	 */
	public JjnjXcjyMainAdapter(Context context,RelativeLayout relativeLayout){
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mHead = relativeLayout;
		}
	@Override
	public int getCount() {
		// A null or empty list both report 0 rows, so the ListView never calls getView or getItem
		// before a non-empty list is installed.
		if (objlist!=null && !objlist.isEmpty()) {
			return objlist.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// No null or range guard: callers must pass a position below getCount and only after a
		// non-null list is set.
		return objlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when records are inserted or removed.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int pos, View conView, ViewGroup parent) {
		ViewHolder viewHolder =  null;
		// Only a fresh row is inflated and wired; a recycled row keeps its holder, its scroll
		// listener and its existing views.
		if (conView == null) {
			//实例化布局文件
			conView = mInflater.inflate(R.layout.jjnj_xcjy_item, null);
			//实例化ViewHolder类
			viewHolder = new ViewHolder();
			
			//表头横向滚动时同步滚动本行
			MyHScrollView scrollView1 = (MyHScrollView) conView
					.findViewById(R.id.horizontalScrollView1);
			viewHolder.scrollView = scrollView1;
			// The header scroll view is looked up again for each inflated row; each inflation adds
			// one more listener to it.
			MyHScrollView headScrollView = (MyHScrollView) mHead
					.findViewById(R.id.horizontalScrollView1);
			// Ties this row's scroll view to the header, so when the header scrolls, the row
			// follows; a recycled row keeps following through the listener added when it was first
			// inflated.
			headScrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
					scrollView1));
			
			viewHolder.xh = (TextView) conView.findViewById(R.id.xh);
			viewHolder.nfcs = (TextView) conView.findViewById(R.id.nfcs);
			viewHolder.khh = (TextView) conView.findViewById(R.id.khh);
			viewHolder.khmc = (TextView) conView.findViewById(R.id.khmc);
			viewHolder.jgmc = (TextView) conView.findViewById(R.id.jgmc);
			viewHolder.xcjyzt = (TextView) conView.findViewById(R.id.xcjyzt);
			
			viewHolder.JJ_STATUS = (TextView) conView.findViewById(R.id.JJ_STATUS);
			viewHolder.JJ_SXED = (TextView) conView.findViewById(R.id.JJ_SXED);
			viewHolder.JJ_DKYE = (TextView) conView.findViewById(R.id.JJ_DKYE);
			viewHolder.JJ_ZJ_YGH = (TextView) conView.findViewById(R.id.JJ_ZJ_YGH);
			viewHolder.JJ_ZJ_XM = (TextView) conView.findViewById(R.id.JJ_ZJ_XM);
			viewHolder.JJ_ZJ_BJSJ = (TextView) conView.findViewById(R.id.JJ_ZJ_BJSJ);
			viewHolder.JJ_SXED_TZTYPE = (TextView) conView.findViewById(R.id.JJ_SXED_TZTYPE);
			viewHolder.JJ_SXED_ZZ = (TextView) conView.findViewById(R.id.JJ_SXED_ZZ);
			viewHolder.JJ_SXED_ZZDY = (TextView) conView.findViewById(R.id.JJ_SXED_ZZDY);
			viewHolder.JJ_SXED_ZZDB = (TextView) conView.findViewById(R.id.JJ_SXED_ZZDB);
			viewHolder.JJ_SXED_ZZXY = (TextView) conView.findViewById(R.id.JJ_SXED_ZZXY);
			viewHolder.JJ_XCTYPE = (TextView) conView.findViewById(R.id.JJ_XCTYPE);
			viewHolder.JJ_KHTYPE = (TextView) conView.findViewById(R.id.JJ_KHTYPE);
			viewHolder.JJ_JYJGM = (TextView) conView.findViewById(R.id.JJ_JYJGM);
			viewHolder.JJ_JYJGMC = (TextView) conView.findViewById(R.id.JJ_JYJGMC);
			viewHolder.JJ_KHH_FR = (TextView) conView.findViewById(R.id.JJ_KHH_FR);
			viewHolder.JJ_KHMC_FR = (TextView) conView.findViewById(R.id.JJ_KHMC_FR);
			viewHolder.JJ_TEL = (TextView) conView.findViewById(R.id.JJ_TEL);
			viewHolder.JJ_ADDRESS = (TextView) conView.findViewById(R.id.JJ_ADDRESS);
			viewHolder.JJ_BXQXJE = (TextView) conView.findViewById(R.id.JJ_BXQXJE);
			viewHolder.JJ_YDYT = (TextView) conView.findViewById(R.id.JJ_YDYT);
			viewHolder.JJ_DBFS = (TextView) conView.findViewById(R.id.JJ_DBFS);
			viewHolder.JJ_SQFXFLJG = (TextView) conView.findViewById(R.id.JJ_SQFXFLJG);
			viewHolder.JJ_JYXM = (TextView) conView.findViewById(R.id.JJ_JYXM);
			viewHolder.JJ_JYXZ = (TextView) conView.findViewById(R.id.JJ_JYXZ);
			viewHolder.JJ_SJYT = (TextView) conView.findViewById(R.id.JJ_SJYT);
			viewHolder.JJ_SFCZFMXX = (TextView) conView.findViewById(R.id.JJ_SFCZFMXX);
			viewHolder.JJ_DYWSFFSBH = (TextView) conView.findViewById(R.id.JJ_DYWSFFSBH);
			viewHolder.JJ_SQZJSXE = (TextView) conView.findViewById(R.id.JJ_SQZJSXE);
			viewHolder.JJ_SFYFX = (TextView) conView.findViewById(R.id.JJ_SFYFX);
			viewHolder.JJ_FXQKSM = (TextView) conView.findViewById(R.id.JJ_FXQKSM);
			viewHolder.JJ_FLJG = (TextView) conView.findViewById(R.id.JJ_FLJG);
			viewHolder.JJ_FLLY = (TextView) conView.findViewById(R.id.JJ_FLLY);
			viewHolder.JJ_XZYXJE = (TextView) conView.findViewById(R.id.JJ_XZYXJE);
			viewHolder.JJ_XZYXSM = (TextView) conView.findViewById(R.id.JJ_XZYXSM);
			viewHolder.JJ_FXLB = (TextView) conView.findViewById(R.id.JJ_FXLB);
			viewHolder.JJ_SFWYXBLD = (TextView) conView.findViewById(R.id.JJ_SFWYXBLD);
			viewHolder.JJ_BEGINSJ = (TextView) conView.findViewById(R.id.JJ_BEGINSJ);
			viewHolder.JJ_ENDSJ = (TextView) conView.findViewById(R.id.JJ_ENDSJ);
			viewHolder.JJ_JYRQ = (TextView) conView.findViewById(R.id.JJ_JYRQ);
			viewHolder.JJ_SJCJ_YGH = (TextView) conView.findViewById(R.id.JJ_SJCJ_YGH);
			viewHolder.JJ_SJCJ_XM = (TextView) conView.findViewById(R.id.JJ_SJCJ_XM);
			viewHolder.JJ_SJCJ_BJSJ = (TextView) conView.findViewById(R.id.JJ_SJCJ_BJSJ);
			viewHolder.JJ_XJ_YGH = (TextView) conView.findViewById(R.id.JJ_XJ_YGH);
			viewHolder.JJ_XJ_XM = (TextView) conView.findViewById(R.id.JJ_XJ_XM);
			viewHolder.JJ_XJ_BJSJ = (TextView) conView.findViewById(R.id.JJ_XJ_BJSJ);
			viewHolder.JJ_ZZ_ISCJ = (TextView) conView.findViewById(R.id.JJ_ZZ_ISCJ);
			viewHolder.JJ_ZZ_YGH = (TextView) conView.findViewById(R.id.JJ_ZZ_YGH);
			viewHolder.JJ_ZZ_XM = (TextView) conView.findViewById(R.id.JJ_ZZ_XM);
			viewHolder.JJ_ZZ_BJSJ = (TextView) conView.findViewById(R.id.JJ_ZZ_BJSJ);
			viewHolder.JJ_STATUS_SJCKFP = (TextView) conView.findViewById(R.id.JJ_STATUS_SJCKFP);
			viewHolder.JJ_STATUS_XCFP = (TextView) conView.findViewById(R.id.JJ_STATUS_XCFP);
			viewHolder.JJ_STATUS_FXCFX = (TextView) conView.findViewById(R.id.JJ_STATUS_FXCFX);
			viewHolder.JJ_STATUS_SJCJ = (TextView) conView.findViewById(R.id.JJ_STATUS_SJCJ);
			viewHolder.JJ_ISNEW = (TextView) conView.findViewById(R.id.JJ_ISNEW);
			
			
			// Storing the holder lets the else branch skip all the findViewById lookups when the
			// row is reused.
			conView.setTag(viewHolder);
			// Alternates the row background by parity, for example position 3 gives colors[1] and
			// position 4 gives colors[0].
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);//对背景颜色进行列表项奇偶判断处理
			
		} else {
			viewHolder = (ViewHolder) conView.getTag();//获取标记点对象
			// Set again on reuse because a recycled row may have last shown a position of the
			// other parity.
			conView.setBackgroundColor(CreditserviceApp.colors[pos % 2]);//对背景颜色进行列表项奇偶判断处理
		}


		// Binding runs on both paths, so every field of a recycled row is overwritten with the
		// current record's values.
		JjnjXcjyMainModel queryVoucherModel = objlist.get(pos);
		
		viewHolder.xh.setText(queryVoucherModel.getID());
		viewHolder.nfcs.setText(queryVoucherModel.getJJ_COUNT());
		viewHolder.khh.setText(queryVoucherModel.getJJ_KHH());
		viewHolder.khmc.setText(queryVoucherModel.getJJ_KHMC());
		viewHolder.jgmc.setText(queryVoucherModel.getJJ_JGMC());
		//0:无;1:待检验;2:检验中;3:检验完成
		String statusXc = "0:无;1:待检验;2:检验中;3:检验完成;";
		String statusXcjy = queryVoucherModel.getJJ_STATUS_XCJY();
		// The code is joined with ":" to form the lookup key; a null code gives the key "null:",
		// which none of these tables contains.
		viewHolder.xcjyzt.setText(StringUtils.getValue(statusXcjy+":",statusXc,";"));
		//1:分配数据采集人;2:数据采集;3:非现场分析;4:分配现场检验;5:现场检验;11:打回重新检验;12:协捡人确认中;13:组长审核中;20:检验完成;
		String jst = "1:分配数据采集人;2:数据采集;3:非现场分析;4:分配现场检验;5:现场检验;11:打回重新检验;12:协捡人确认中;13:组长审核中;20:检验完成;";
		String jjstatus = queryVoucherModel.getJJ_STATUS();
		viewHolder.JJ_STATUS.setText(StringUtils.getValue(jjstatus+":",jst,";"));
		viewHolder.JJ_SXED.setText(queryVoucherModel.getJJ_SXED());
		viewHolder.JJ_DKYE.setText(queryVoucherModel.getJJ_DKYE());
		viewHolder.JJ_ZJ_YGH.setText(queryVoucherModel.getJJ_ZJ_YGH());
		viewHolder.JJ_ZJ_XM.setText(queryVoucherModel.getJJ_ZJ_XM());
		viewHolder.JJ_ZJ_BJSJ.setText(queryVoucherModel.getJJ_ZJ_BJSJ());
		//1:维持;2:调减;3:取消;4:新增;5:调增;
		String tzTypeMap = "1:维持;2:调减;3:取消;4:新增;5:调增;";
		String tztype = queryVoucherModel.getJJ_SXED_TZTYPE();
		// Adjustment type codes 1 to 5 are looked up in the same "code:" form as the other coded
		// columns.
		viewHolder.JJ_SXED_TZTYPE.setText(StringUtils.getValue(tztype+":",tzTypeMap,";"));
		viewHolder.JJ_SXED_ZZ.setText(queryVoucherModel.getJJ_SXED_ZZ());
		viewHolder.JJ_SXED_ZZDY.setText(queryVoucherModel.getJJ_SXED_ZZDY());
		viewHolder.JJ_SXED_ZZDB.setText(queryVoucherModel.getJJ_SXED_ZZDB());
		viewHolder.JJ_SXED_ZZXY.setText(queryVoucherModel.getJJ_SXED_ZZXY());
		//1:非现场;2:现场;
		String jjxc = "1:非现场;2:现场;";
		String jjxcType = queryVoucherModel.getJJ_XCTYPE();
		// Codes 1 and 2 are off-site and on-site.
		viewHolder.JJ_XCTYPE.setText(StringUtils.getValue(jjxcType+":",jjxc,";"));
		//1:个人;2:企业;
		String jjkhtype = queryVoucherModel.getJJ_KHTYPE();
		String jjkj = "1:个人;2:企业;";
		// Codes 1 and 2 are individual and enterprise customers.
		viewHolder.JJ_KHTYPE.setText(StringUtils.getValue(jjkhtype+":",jjkj,";"));
		viewHolder.JJ_JYJGM.setText(queryVoucherModel.getJJ_JYJGM());
		viewHolder.JJ_JYJGMC.setText(queryVoucherModel.getJJ_JYJGMC());
		viewHolder.JJ_KHH_FR.setText(queryVoucherModel.getJJ_KHH_FR());
		viewHolder.JJ_KHMC_FR.setText(queryVoucherModel.getJJ_KHMC_FR());
		viewHolder.JJ_TEL.setText(queryVoucherModel.getJJ_TEL());
		viewHolder.JJ_ADDRESS.setText(queryVoucherModel.getJJ_ADDRESS());
		viewHolder.JJ_BXQXJE.setText(queryVoucherModel.getJJ_BXQXJE());
		viewHolder.JJ_YDYT.setText(queryVoucherModel.getJJ_YDYT());
		viewHolder.JJ_DBFS.setText(queryVoucherModel.getJJ_DBFS());
		viewHolder.JJ_SQFXFLJG.setText(queryVoucherModel.getJJ_SQFXFLJG());
		viewHolder.JJ_JYXM.setText(queryVoucherModel.getJJ_JYXM());
		viewHolder.JJ_JYXZ.setText(queryVoucherModel.getJJ_JYXZ());
		viewHolder.JJ_SJYT.setText(queryVoucherModel.getJJ_SJYT());
		viewHolder.JJ_SFCZFMXX.setText(queryVoucherModel.getJJ_SFCZFMXX());
		viewHolder.JJ_DYWSFFSBH.setText(queryVoucherModel.getJJ_DYWSFFSBH());
		viewHolder.JJ_SQZJSXE.setText(queryVoucherModel.getJJ_SQZJSXE());
		viewHolder.JJ_SFYFX.setText(queryVoucherModel.getJJ_SFYFX());
		viewHolder.JJ_FXQKSM.setText(queryVoucherModel.getJJ_FXQKSM());
		String jjfljg = queryVoucherModel.getJJ_FLJG();
		// Here each key is the classification word itself, so the table maps each of the five
		// words onto the same word.
		String jjg = "正常:正常;关注:关注;次级:次级;可疑:可疑;损失:损失;";
		viewHolder.JJ_FLJG.setText(StringUtils.getValue(jjfljg+":",jjg,";"));
		viewHolder.JJ_FLLY.setText(queryVoucherModel.getJJ_FLLY());
		viewHolder.JJ_XZYXJE.setText(queryVoucherModel.getJJ_XZYXJE());
		viewHolder.JJ_XZYXSM.setText(queryVoucherModel.getJJ_XZYXSM());
		viewHolder.JJ_FXLB.setText(queryVoucherModel.getJJ_FXLB());
		viewHolder.JJ_SFWYXBLD.setText(queryVoucherModel.getJJ_SFWYXBLD());
		viewHolder.JJ_BEGINSJ.setText(queryVoucherModel.getJJ_BEGINSJ());
		viewHolder.JJ_ENDSJ.setText(queryVoucherModel.getJJ_ENDSJ());
		viewHolder.JJ_JYRQ.setText(queryVoucherModel.getJJ_JYRQ());
		viewHolder.JJ_SJCJ_YGH.setText(queryVoucherModel.getJJ_SJCJ_YGH());
		viewHolder.JJ_SJCJ_XM.setText(queryVoucherModel.getJJ_SJCJ_XM());
		viewHolder.JJ_SJCJ_BJSJ.setText(queryVoucherModel.getJJ_SJCJ_BJSJ());
		viewHolder.JJ_XJ_YGH.setText(queryVoucherModel.getJJ_XJ_YGH());
		viewHolder.JJ_XJ_XM.setText(queryVoucherModel.getJJ_XJ_XM());
		viewHolder.JJ_XJ_BJSJ.setText(queryVoucherModel.getJJ_XJ_BJSJ());
		String jjzz = queryVoucherModel.getJJ_ZZ_ISCJ();
		String jj = "0:无;1:是;2:否;";
		// Codes 0, 1 and 2 mean none, yes and no for whether the group leader takes part.
		viewHolder.JJ_ZZ_ISCJ.setText(StringUtils.getValue(jjzz+":",jj,";"));
		viewHolder.JJ_ZZ_YGH.setText(queryVoucherModel.getJJ_ZZ_YGH());
		viewHolder.JJ_ZZ_XM.setText(queryVoucherModel.getJJ_ZZ_XM());
		viewHolder.JJ_ZZ_BJSJ.setText(queryVoucherModel.getJJ_ZZ_BJSJ());
		String jjst = queryVoucherModel.getJJ_STATUS_SJCKFP();
		String jjstr = "0:无;1:待分配;2:已分配;";
		// The data-collection assignment table and the on-site assignment table below use the same
		// three codes and labels.
		viewHolder.JJ_STATUS_SJCKFP.setText(StringUtils.getValue(jjst+":",jjstr,";"));
		String jjssj = queryVoucherModel.getJJ_STATUS_SJCJ();
		String jjsstr = "0:无;1:待采集;2:采集中;3:采集完成;";
		viewHolder.JJ_STATUS_SJCJ.setText(StringUtils.getValue(jjssj+":",jjsstr,";"));
		String jjsxc = queryVoucherModel.getJJ_STATUS_XCFP();
		String jjsxStr = "0:无;1:待分配;2:已分配;";
		viewHolder.JJ_STATUS_XCFP.setText(StringUtils.getValue(jjsxc+":",jjsxStr,";"));
		String jjsfx = queryVoucherModel.getJJ_STATUS_FXCFX();
		String jjsfxStr = "0:无;1:非现场;2:现场(自动分析);3:现场(人工干预);";
		// Code 2 and code 3 both mean on-site, split into automatic analysis and manual
		// intervention.
		viewHolder.JJ_STATUS_FXCFX.setText(StringUtils.getValue(jjsfx+":",jjsfxStr,";"));
		String jjis = queryVoucherModel.getJJ_ISNEW();
		String jjisStr = "0:否;1:是;";
		// Here 0 means no and 1 means yes, the reverse order of the ZZ_ISCJ table which uses 1 for
		// yes and 2 for no.
		viewHolder.JJ_ISNEW.setText(StringUtils.getValue(jjis+":",jjisStr,";"));
		
		
		//重绘颜色
		if (select == pos) { 
			// Both branches set the colour because a recycled row may have been the highlighted
			// one and would otherwise stay red.
			setTextColor(viewHolder,R.color.rose_red);
		}else {
			setTextColor(viewHolder,R.color.black);
		}
		return conView;
	}
	
	/**
	 * 全选，全不选的设定
	 * @param bz
	 */
	public void setChecks(int bz){
		// Caches the current size; 0 when no list is installed, which also skips the loops below.
		sizeC = objlist != null ? objlist.size() : 0;
		JjnjXcjyMainModel model;
		if (objlist!=null && !objlist.isEmpty()) {
			// Only bz equal to 1 checks every record; any other value, such as 0 or 2, unchecks
			// every record.
			if(bz == 1){
				for (int i = 0; i < sizeC; i++) {
					model = objlist.get(i);
					model.setCheckBok(true);
				}
			}else{
				for (int i = 0; i < sizeC; i++) {
					model = objlist.get(i);
					model.setCheckBok(false);
				}
			}
			// The refresh is sent only when the list is non-empty, since with no records there is
			// nothing on screen to redraw.
			notifyDataSetChanged();//数据刷新
		}
		
	}
	
	/**
	 * 设置各列字体颜色
	 * @param viewHolder
	 * @param color 字体颜色
	 */
	private void setTextColor(ViewHolder viewHolder,int color){
		// color is a resource id such as R.color.black, not an ARGB value, so each column resolves
		// it through the context's resources before applying it.
		viewHolder.xh.setTextColor(mContext.getResources().getColor(color));
		viewHolder.nfcs.setTextColor(mContext.getResources().getColor(color));
		viewHolder.khh.setTextColor(mContext.getResources().getColor(color));
		viewHolder.khmc.setTextColor(mContext.getResources().getColor(color));
		viewHolder.jgmc.setTextColor(mContext.getResources().getColor(color));
		viewHolder.xcjyzt.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_STATUS.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_SXED.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_DKYE.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_ZJ_YGH.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_ZJ_XM.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_ZJ_BJSJ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_SXED_TZTYPE.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_SXED_ZZ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_SXED_ZZDY.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_SXED_ZZDB.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_SXED_ZZXY.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_XCTYPE.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_KHTYPE.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_JYJGM.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_JYJGMC.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_KHH_FR.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_KHMC_FR.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_TEL.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_ADDRESS.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_BXQXJE.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_YDYT.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_DBFS.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_SQFXFLJG.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_JYXM.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_JYXZ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_SJYT.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_SFCZFMXX.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_DYWSFFSBH.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_SQZJSXE.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_SFYFX.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_FXQKSM.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_FLJG.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_FLLY.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_XZYXJE.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_XZYXSM.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_FXLB.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_SFWYXBLD.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_BEGINSJ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_ENDSJ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_JYRQ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_SJCJ_YGH.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_SJCJ_XM.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_SJCJ_BJSJ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_XJ_YGH.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_XJ_XM.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_XJ_BJSJ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_ZZ_ISCJ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_ZZ_YGH.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_ZZ_XM.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_ZZ_BJSJ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_STATUS_SJCKFP.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_STATUS_SJCJ.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_STATUS_XCFP.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_STATUS_FXCFX.setTextColor(mContext.getResources().getColor(color));
		viewHolder.JJ_ISNEW.setTextColor(mContext.getResources().getColor(color));
		
	}



	/**
	 * Returns the same list instance the adapter renders, so edits to it show after the next
	 * notifyDataSetChanged.
	 */
	public List<JjnjXcjyMainModel> getObjlist() {
		return objlist;
	}

	/**
	 * Installing a new list clears the shared selection to -1, so a highlight from the previous
	 * data does not land on an unrelated record at the same position.
	 */
	public void setObjlist(List<JjnjXcjyMainModel> objlist) {
		this.objlist = objlist;
		select = -1; 
		notifyDataSetChanged();//数据刷新
	}
	/**
	 * Despite the name, this only moves the shared highlighted position and redraws; the record
	 * list is left unchanged.
	 */
	public void setObjlist(int select) {
		JjnjXcjyMainAdapter.select = select;
		notifyDataSetChanged();//数据刷新
	}

	
	//以下为辅助类和方法
	class ViewHolder{
		/**
		 * The row's own scroll view, also the target handed to the header listener in getView.
		 */
		HorizontalScrollView scrollView;
		//声明TextView控件
		private TextView xh;//序号
		private TextView nfcs;//年份次数
		private TextView khh;//客户号
		private TextView khmc;//客户名称
		private TextView jgmc;//机构名称
		private TextView xcjyzt;//现场检验总状态	
		
		/**
		 * The columns from here on follow the order of the JJ_ fields in the model and of the view
		 * ids in the row layout.
		 */
		private TextView JJ_STATUS;
		private TextView JJ_SXED;//授信额度(元)
		private TextView JJ_DKYE;//贷款余额
		private TextView JJ_ZJ_YGH;
		private TextView JJ_ZJ_XM;
		private TextView JJ_ZJ_BJSJ;
		private TextView JJ_SXED_TZTYPE;//调整类型(维持;调减;取消;新增;调增)
		private TextView JJ_SXED_ZZ;
		private TextView JJ_SXED_ZZDY;
		private TextView JJ_SXED_ZZDB;
		private TextView JJ_SXED_ZZXY;
		private TextView JJ_XCTYPE;//现场/非现场
		private TextView JJ_KHTYPE;//客户类型
		private TextView JJ_JYJGM;//检验机构码
		private TextView JJ_JYJGMC;//检验机构名称
		private TextView JJ_KHH_FR;//客户号(法人)
		private TextView JJ_KHMC_FR;//客户名称(法人)
		private TextView JJ_TEL;//联系电话
		private TextView JJ_ADDRESS;//联系地址
		private TextView JJ_BXQXJE;
		private TextView JJ_YDYT;
		private TextView JJ_DBFS;//担保方式
		private TextView JJ_SQFXFLJG;
		private TextView JJ_JYXM;//检验项目
		private TextView JJ_JYXZ;//检验性质
		private TextView JJ_SJYT;//实际用途
		private TextView JJ_SFCZFMXX;
		private TextView JJ_DYWSFFSBH;
		private TextView JJ_SQZJSXE;
		private TextView JJ_SFYFX;
		private TextView JJ_FXQKSM;//风险情况说明
		private TextView JJ_FLJG;//分类结果
		private TextView JJ_FLLY;//分类理由
		private TextView JJ_XZYXJE;
		private TextView JJ_XZYXSM;
		private TextView JJ_FXLB;//风险类别
		private TextView JJ_SFWYXBLD;
		private TextView JJ_BEGINSJ;//开始时间
		private TextView JJ_ENDSJ;//结束时间
		private TextView JJ_JYRQ;//检验数据日期
		private TextView JJ_SJCJ_YGH;//数据采集人工号
		private TextView JJ_SJCJ_XM;//数据采集人姓名
		private TextView JJ_SJCJ_BJSJ;//保存时间
		private TextView JJ_XJ_YGH;
		private TextView JJ_XJ_XM;
		private TextView JJ_XJ_BJSJ;
		private TextView JJ_ZZ_ISCJ;//组长是否参与
		private TextView JJ_ZZ_YGH;//组长工号
		private TextView JJ_ZZ_XM;//组长姓名
		private TextView JJ_ZZ_BJSJ;//处理时间
		
		//状态信息
		private TextView JJ_STATUS_SJCKFP;//数据采集分配(1待分配;2已分配)
		private TextView JJ_STATUS_XCFP;//现场检验分配(1待分配;2已分配)
		private TextView JJ_STATUS_FXCFX;//风险初分析(1非现场;2现场(自动分析);3现场(人工干预))
		private TextView JJ_STATUS_SJCJ;//数据采集（1待采集;2采集中;3采集完成）
		private TextView JJ_ISNEW;
		
	}
	
	/**
	 * Forwards the header's scroll offset to one row, so dragging the header carries every
	 * inflated row with it.
	 */
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;

		public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
			mScrollViewArg = scrollViewar;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			// Uses smoothScrollTo with the header's new left and top, for example a header at x =
			// 240 animates the row to x = 240; oldl and oldt are not used.
			mScrollViewArg.smoothScrollTo(l, t);
		}
	};
	
	
}
