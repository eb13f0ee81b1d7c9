/*
 * Builds an achartengine line chart view that plots two twelve-point series, with months on the X
 * axis. execute parses 24 string entries from the map into doubles and sorts a copy of them to
 * find the largest. It stores that ceiling in max and then calls buildCategoryRenderer, which
 * reads max for the Y-axis top, so max must be set before the renderer is built. The renderer
 * carries one line style per colour, and achartengine pairs these with the dataset's series in the
 * order they are added.
 */
package com.evnora.phone.nvestigation.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.zendavel.sdk.baseapi.StringUtils;

import java.util.Arrays;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class LineChart {

	/**
	 * Its length of three limits how many entries the copying constructor can write.
	 */
	private double[] value = { 22, 22, 22 }; // value是放y轴坐标值的数组
	/**
	 * Y-axis top for the renderer; it stays 0 until execute assigns it just before building the
	 * renderer.
	 */
	private int max;
	
	/**
	 * Copies entries index by index into the preset three-slot array. A shorter input leaves the
	 * remaining slots at 22, and the input must not have more than three elements.
	 */
	public LineChart(double[] value) {
		for (int a = 0; a < value.length; a++) {
			this.value[a] = value[a];
		}
	}
	
	/**
	 * Replaces the initial 22s with 1, 2 and 3.
	 */
	public LineChart() {
		this.value[0]=1;
		this.value[1]=2;
		this.value[2]=3;
		
	}

	/**
	 * Each of the 24 keys XJL_SND_1..12 and XJL_BND_1..12 must be present with a non-null value,
	 * because toString() is called on it. An empty string becomes 0, and any other text must parse
	 * as a double or Double.valueOf throws NumberFormatException.
	 */
	public View execute(Context context,
			Map<String, Object> paramMap) {
		
		// The twelve SND values feed the first plotted series, and the twelve BND values further
		// down feed the second.
		String XJL_SND_1=paramMap.get("XJL_SND_1").toString();// 根据一月经营范正月营业额(万元)
		double XJL_SND_1_D=0;
		if(StringUtils.isEmpty(XJL_SND_1)){
			XJL_SND_1_D=0;
		}else{
			XJL_SND_1_D=Double.valueOf(XJL_SND_1);
		}
		
		String XJL_SND_2=paramMap.get("XJL_SND_2").toString();// 根据二月经营范正月营业额(万元)
		double XJL_SND_2_D=0;
		if(StringUtils.isEmpty(XJL_SND_2)){
			XJL_SND_2_D=0;
		}else{
			XJL_SND_2_D=Double.valueOf(XJL_SND_2);
		}
		
		String XJL_SND_3=paramMap.get("XJL_SND_3").toString();// 根据三月经营范正月营业额(万元)
		double XJL_SND_3_D=0;
		if(StringUtils.isEmpty(XJL_SND_3)){
			XJL_SND_3_D=0;
		}else{
			XJL_SND_3_D=Double.valueOf(XJL_SND_3);
		}
		
		String XJL_SND_4=paramMap.get("XJL_SND_4").toString();// 根据四月经营范正月营业额(万元)
		double XJL_SND_4_D=0;
		if(StringUtils.isEmpty(XJL_SND_4)){
			XJL_SND_4_D=0;
		}else{
			XJL_SND_4_D=Double.valueOf(XJL_SND_4);
		}
		
		String XJL_SND_5=paramMap.get("XJL_SND_5").toString();// 根据五月经营范正月营业额(万元)
		double XJL_SND_5_D=0;
		if(StringUtils.isEmpty(XJL_SND_5)){
			XJL_SND_5_D=0;
		}else{
			XJL_SND_5_D=Double.valueOf(XJL_SND_5);
		}
		
		String XJL_SND_6=paramMap.get("XJL_SND_6").toString();// 根据六月经营范正月营业额(万元)
		double XJL_SND_6_D=0;
		if(StringUtils.isEmpty(XJL_SND_6)){
			XJL_SND_6_D=0;
		}else{
			XJL_SND_6_D=Double.valueOf(XJL_SND_6);
		}
		
		String XJL_SND_7=paramMap.get("XJL_SND_7").toString();// 根据七月经营范正月营业额(万元)
		double XJL_SND_7_D=0;
		if(StringUtils.isEmpty(XJL_SND_7)){
			XJL_SND_7_D=0;
		}else{
			XJL_SND_7_D=Double.valueOf(XJL_SND_7);
		}
		
		String XJL_SND_8=paramMap.get("XJL_SND_8").toString();// 根据八月经营范正月营业额(万元)
		double XJL_SND_8_D=0;
		if(StringUtils.isEmpty(XJL_SND_8)){
			XJL_SND_8_D=0;
		}else{
			XJL_SND_8_D=Double.valueOf(XJL_SND_8);
		}
		
		String XJL_SND_9=paramMap.get("XJL_SND_9").toString();// 根据九月经营范正月营业额(万元)
		double XJL_SND_9_D=0;
		if(StringUtils.isEmpty(XJL_SND_9)){
			XJL_SND_9_D=0;
		}else{
			XJL_SND_9_D=Double.valueOf(XJL_SND_9);
		}
		
		String XJL_SND_10=paramMap.get("XJL_SND_10").toString();// 根据十月经营范正月营业额(万元)
		double XJL_SND_10_D=0;
		if(StringUtils.isEmpty(XJL_SND_10)){
			XJL_SND_10_D=0;
		}else{
			XJL_SND_10_D=Double.valueOf(XJL_SND_10);
		}
		
		String XJL_SND_11=paramMap.get("XJL_SND_11").toString();// 根据十一月经营范正月营业额(万元)
		double XJL_SND_11_D=0;
		if(StringUtils.isEmpty(XJL_SND_11)){
			XJL_SND_11_D=0;
		}else{
			XJL_SND_11_D=Double.valueOf(XJL_SND_11);
		}
		
		String XJL_SND_12=paramMap.get("XJL_SND_12").toString();// 根据十二月经营范正月营业额(万元)
		double XJL_SND_12_D=0;
		if(StringUtils.isEmpty(XJL_SND_12)){
			XJL_SND_12_D=0;
		}else{
			XJL_SND_12_D=Double.valueOf(XJL_SND_12);
		}
		
		String XJL_BND_1=paramMap.get("XJL_BND_1").toString();// 根据一月经营范正月营业额(万元)
		double XJL_BND_1_D=0;
		if(StringUtils.isEmpty(XJL_BND_1)){
			XJL_BND_1_D=0;
		}else{
			XJL_BND_1_D=Double.valueOf(XJL_BND_1);
		}
		
		String XJL_BND_2=paramMap.get("XJL_BND_2").toString();// 根据二月经营范正月营业额(万元)
		double XJL_BND_2_D=0;
		if(StringUtils.isEmpty(XJL_BND_2)){
			XJL_BND_2_D=0;
		}else{
			XJL_BND_2_D=Double.valueOf(XJL_BND_2);
		}
		
		String XJL_BND_3=paramMap.get("XJL_BND_3").toString();// 根据三月经营范正月营业额(万元)
		double XJL_BND_3_D=0;
		if(StringUtils.isEmpty(XJL_BND_3)){
			XJL_BND_3_D=0;
		}else{
			XJL_BND_3_D=Double.valueOf(XJL_BND_3);
		}
		
		String XJL_BND_4=paramMap.get("XJL_BND_4").toString();// 根据四月经营范正月营业额(万元)
		double XJL_BND_4_D=0;
		if(StringUtils.isEmpty(XJL_BND_4)){
			XJL_BND_4_D=0;
		}else{
			XJL_BND_4_D=Double.valueOf(XJL_BND_4);
		}
		
		String XJL_BND_5=paramMap.get("XJL_BND_5").toString();// 根据五月经营范正月营业额(万元)
		double XJL_BND_5_D=0;
		if(StringUtils.isEmpty(XJL_BND_5)){
			XJL_BND_5_D=0;
		}else{
			XJL_BND_5_D=Double.valueOf(XJL_BND_5);
		}
		
		String XJL_BND_6=paramMap.get("XJL_BND_6").toString();// 根据六月经营范正月营业额(万元)
		double XJL_BND_6_D=0;
		if(StringUtils.isEmpty(XJL_BND_6)){
			XJL_BND_6_D=0;
		}else{
			XJL_BND_6_D=Double.valueOf(XJL_BND_6);
		}
		
		String XJL_BND_7=paramMap.get("XJL_BND_7").toString();// 根据七月经营范正月营业额(万元)
		double XJL_BND_7_D=0;
		if(StringUtils.isEmpty(XJL_BND_7)){
			XJL_BND_7_D=0;
		}else{
			XJL_BND_7_D=Double.valueOf(XJL_BND_7);
		}
		
		String XJL_BND_8=paramMap.get("XJL_BND_8").toString();// 根据八月经营范正月营业额(万元)
		double XJL_BND_8_D=0;
		if(StringUtils.isEmpty(XJL_BND_8)){
			XJL_BND_8_D=0;
		}else{
			XJL_BND_8_D=Double.valueOf(XJL_BND_8);
		}
		
		String XJL_BND_9=paramMap.get("XJL_BND_9").toString();// 根据九月经营范正月营业额(万元)
		double XJL_BND_9_D=0;
		if(StringUtils.isEmpty(XJL_BND_9)){
			XJL_BND_9_D=0;
		}else{
			XJL_BND_9_D=Double.valueOf(XJL_BND_9);
		}
		
		String XJL_BND_10=paramMap.get("XJL_BND_10").toString();// 根据十月经营范正月营业额(万元)
		double XJL_BND_10_D=0;
		if(StringUtils.isEmpty(XJL_BND_10)){
			XJL_BND_10_D=0;
		}else{
			XJL_BND_10_D=Double.valueOf(XJL_BND_10);
		}
		
		String XJL_BND_11=paramMap.get("XJL_BND_11").toString();// 根据十一月经营范正月营业额(万元)
		double XJL_BND_11_D=0;
		if(StringUtils.isEmpty(XJL_BND_11)){
			XJL_BND_11_D=0;
		}else{
			XJL_BND_11_D=Double.valueOf(XJL_BND_11);
		}
		
		String XJL_BND_12=paramMap.get("XJL_BND_12").toString();// 根据十二月经营范正月营业额(万元)
		double XJL_BND_12_D=0;
		if(StringUtils.isEmpty(XJL_BND_12)){
			XJL_BND_12_D=0;
		}else{
			XJL_BND_12_D=Double.valueOf(XJL_BND_12);
		}
		
		// All 24 values go into one array only to find the overall maximum. Sorting it does not
		// change the order of the plotted points, which are added from the separate variables.
		double[] dub={XJL_SND_1_D,XJL_SND_2_D,XJL_SND_3_D,XJL_SND_4_D,XJL_SND_5_D,XJL_SND_6_D,
				XJL_SND_7_D,XJL_SND_8_D,XJL_SND_9_D,XJL_SND_10_D,XJL_SND_11_D,XJL_SND_12_D,
				XJL_BND_1_D,XJL_BND_2_D,XJL_BND_3_D,XJL_BND_4_D,XJL_BND_5_D,XJL_BND_6_D,
				XJL_BND_7_D,XJL_BND_8_D,XJL_BND_9_D,XJL_BND_10_D,XJL_BND_11_D,XJL_BND_12_D};
		
		Arrays.sort(dub);	//从小到大排序
		
		// After the ascending sort, dub[23] is the largest value across both series. The cast
		// truncates before 1 is added, so a peak of 57.8 gives (int)57.8 + 1 = 58 and a peak of
		// exactly 40 gives 41, keeping the highest point below the axis top.
		max=(int) dub[23]+1;
		
		// The first series added below is drawn red and the second yellow.
		int[] colors = new int[] { Color.RED, Color.YELLOW };
		// Must run after max is assigned above, because buildCategoryRenderer copies max into the
		// Y-axis limit.
		XYMultipleSeriesRenderer renderer = buildCategoryRenderer(colors);
		XYMultipleSeriesDataset dataset=new XYMultipleSeriesDataset();
		
		XYSeries series1 = new XYSeries("上季度");
		// X positions 1 to 12 match the month text labels registered in buildCategoryRenderer.
		series1.add(1, XJL_SND_1_D);
		series1.add(2, XJL_SND_2_D);
		series1.add(3, XJL_SND_3_D);
		series1.add(4, XJL_SND_4_D);
		series1.add(5, XJL_SND_5_D);
		series1.add(6, XJL_SND_6_D);
		series1.add(7, XJL_SND_7_D);
		series1.add(8, XJL_SND_8_D);
		series1.add(9, XJL_SND_9_D);
		series1.add(10, XJL_SND_10_D);
		series1.add(11, XJL_SND_11_D);
		series1.add(12, XJL_SND_12_D);
		dataset.addSeries(series1);
		
		XYSeries series2 = new XYSeries("本季度");
		series2.add(1, XJL_BND_1_D);
		series2.add(2, XJL_BND_2_D);
		series2.add(3, XJL_BND_3_D);
		series2.add(4, XJL_BND_4_D);
		series2.add(5, XJL_BND_5_D);
		series2.add(6, XJL_BND_6_D);
		series2.add(7, XJL_BND_7_D);
		series2.add(8, XJL_BND_8_D);
		series2.add(9, XJL_BND_9_D);
		series2.add(10, XJL_BND_10_D);
		series2.add(11, XJL_BND_11_D);
		series2.add(12, XJL_BND_12_D);
		dataset.addSeries(series2);
		
		// getLineChartView builds the chart view over this dataset and renderer.
		return ChartFactory.getLineChartView(context, dataset, renderer);
	}

	/**
	 * Sets fixed text sizes, a black background, axis ranges and month labels. It then adds one
	 * XYSeriesRenderer per colour, each with line width 3, filled square markers and the value
	 * printed at each point.
	 */
	protected XYMultipleSeriesRenderer buildCategoryRenderer(int[] colors) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer(); 
		renderer.setOrientation(XYMultipleSeriesRenderer.Orientation.HORIZONTAL);
		renderer.setXTitle("");
		renderer.setYTitle("");
		renderer.setAxisTitleTextSize(30);
		renderer.setChartTitle("去年和今年我行现金流现金流流入情况(万元)");

		renderer.setChartTitleTextSize(30);
		renderer.setLabelsTextSize(20);
		renderer.setLegendTextSize(20);
		renderer.setBackgroundColor(Color.BLACK);
		
		// The background colour set above only takes effect when this flag is true.
		renderer.setApplyBackgroundColor(true);
		// Y runs from 0 to max, so negative values fall below the drawn range.
		renderer.setYAxisMin(0);
		renderer.setYAxisMax(max);
		// An X range of 0 to 13 leaves one unit of margin on each side of points 1 to 12.
		renderer.setXAxisMin(0);
		renderer.setXAxisMax(13);
		
		renderer.setShowGrid(true);
		renderer.addXTextLabel(1, "1月");
		renderer.addXTextLabel(2, "2月");
		renderer.addXTextLabel(3, "3月");
		renderer.addXTextLabel(4, "4月");
		renderer.addXTextLabel(5, "5月");
		renderer.addXTextLabel(6, "6月");
		renderer.addXTextLabel(7, "7月");
		renderer.addXTextLabel(8, "8月");
		renderer.addXTextLabel(9, "9月");
		renderer.addXTextLabel(10, "10月");
		renderer.addXTextLabel(11, "11月");
		renderer.addXTextLabel(12, "12月");
		// setXLabels(0) turns off the automatic numeric X labels so only the month text labels
		// show; Y gets about six numeric labels.
		renderer.setXLabels(0);
		renderer.setYLabels(6);

		// Renderers are matched to series by position, so colors[0] styles the first series added
		// in execute.
		for (int color : colors) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(color);
			r.setLineWidth(3);
			r.setPointStyle(PointStyle.SQUARE);
			r.setFillPoints(true);
			r.setDisplayChartValues(true);
			r.setChartValuesTextSize(20);

			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}
}
