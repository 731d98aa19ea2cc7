package com.telrinex.android.bus86.feature.common.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 2个轨迹相似度计算，即求LCSS
 * 1）最长公共子序列，longest common subsequence
 * 2) 如果两个点的距离小于阈值，就可以判定他两相等，30米。
 * 3）lcss(i,j) = 0; i或者j为0
 * lcss(i,j) = 1 + lcss(i-1, j-1); i，j 判定两点相等
 * lcss(i,j) = max(lcss(i-1, j), lcss(i, j-1));判定两点不相等
 * 4）求出lcss后，最终相似度为：lcss/min(seq1,seq2)
 *
 * 动态规划算法：
 * 用dir[][]保存lcs每一步是从哪里得到的，是向左、向上或，向左上
 * 向左上，两点判定吻合，= lcs(i-1, j-1)+1;
 * 向左, = lcs(i, j-1)
 * 向上, = lcs(i-1, j)
 *
 * 通过dir，可以打印出lcs序列
 */

public class LCSS {

	/**
	 * Holds the points of ps matched by the last lcs() call; it is cleared at the start of each
	 * call.
	 */
	private final List<LatLng> lcs= new ArrayList<LatLng>();

	/*两点间距离（单位米）小于门限即判定为吻合*/
	private boolean isNearby(LatLng point1, LatLng point2) {
		final double MIN_DISTANCE_NEARBY = 30;//相似轨迹判定距离门限
		double distance = DistanceUtil.getDistance(point1, point2);
		if (distance < MIN_DISTANCE_NEARBY) {
			return true;
		} else {
			return false;
		}
	}

	/*重构代码，如果向左上，向lcs中添加上行点；向左或向上则继续回溯*/
	private void printLcs(int[][] dir, List<LatLng> payload, int m, int n) {
		// Recursion stops at row or column 0, so the depth is at most size1 + size2.
		if (m == 0 || n == 0) {
			return;//如果遇到结束点，返回
		}

		if (dir[m][n] == 1) { //向左上
			printLcs(dir, payload, m-1, n-1);
			// payload is 0-based while dir is 1-based, hence m-1.
			lcs.add(payload.get(m-1));//只添加上行序列，该序列下标从0开始
		} else if (dir[m][n] == 2) {//向左
			printLcs(dir, payload, m, n-1);
		} else {
			printLcs(dir, payload, m-1, n);//向上
		}
		return;
	}

	/*计算上行、下行轨迹的lcss*/
	public double lcs(List<LatLng> ps, List<LatLng> pe) {
		// Clear first so that this call reports only its own matches.
		lcs.clear();
		int size1 = ps.size(); //上行轨迹点
		int size2 = pe.size(); //下行轨迹点
		int[][] a = new int[size1+1][size2+1]; //多1个0行，0列
		int[][] dir = new int[size1+1][size2+1];//代表轨迹

		for (int m = 0; m < size1; m++) //表尾，即size1
			for (int n = 0; n < size2; n++) {//表尾，即size2

				if (isNearby(ps.get(m), pe.get(n))) { //m点和n点吻合，由a[m][n]+1得到
					a[m + 1][n + 1] = a[m][n] + 1;
					dir[m + 1][n + 1] = 1;//向左上，说明m,n吻合
				} else {
					// On a tie the value comes from the row above and the backtrack moves up.
					if (a[m + 1][n] > a[m][n + 1]) { //由上一行，即m不变，列n++得到
						a[m + 1][n + 1] = a[m + 1][n];
						dir[m + 1][n + 1] = 2;//向左
					} else { //由上一列，即列不变，行m++得到
						a[m + 1][n + 1] = a[m][n + 1];
						dir[m + 1][n + 1] = 3;//向上
					}
				}
			}

		//如果输入的size1, size2进行表尾计算，这里为size1, size2
		printLcs(dir, ps, size1, size2);//打印出子序列
		// With 8 matched points and 10 points in the shorter track, the result is 0.8. If either
		// list is empty, this is 0/0 and gives NaN.
		double sim = lcs.size()*1.0 / Math.min(size1, size2); //输出相似百分比

		return sim;
	}
}
