/*
 * Holds the fixed channel menu and converts it between a list of Industry entries, a
 * space-separated id string and an int array. getListMenuData builds fresh Industry objects from
 * the two parallel arrays. getMenuArray writes their ids into a string, getMenuIdArray parses such
 * a string back, and getMenuListForArray maps ids back to menu entries in the order given.
 */
package com.evdatix.util;

import android.util.Log;

import com.evdatix.bean.Industry;

import java.util.ArrayList;
import java.util.List;

/**
 * 存放静态数据的类
 *
 */

public class DatasUtils {
	/**
	 * 顶部菜单实体的属性 菜单结构控制信息
	 * menuName:菜单名称
	 * menuId:菜单数据id
	 */
	public static String[] menuName = {"最新","24小时热文","两性", "健康", "搞笑", "励志", "视频","美食"};
	/**
	 * Both arrays must stay the same length, because getListMenuData reads menuId at each index of
	 * menuName.
	 */
	public static int[] menuId = {-1,0,1,2,3,4,5,6};//频道id，与menuName按位置一一对应

	/**
	 * 返回菜单集合
	 * @return
	 */
	public static List<Industry> getListMenuData() {
		List<Industry> types = new ArrayList<Industry>();

		for (int i = 0; i < menuName.length; i++) {
			Industry type = new Industry();
			type.setId(menuId[i]);
			type.setName(menuName[i]);
			type.setTag("");
			types.add(type);
		}

		return types;
	}
	/**
	 * 通过集合构建成字符串返回
	 * @param list
	 * @return
	 */
	public static String getMenuArray( List<Industry> list ){
		// Each id is followed by one space, so ids {-1,0,1} give "-1 0 1 " with a trailing space.
		StringBuffer buf = new StringBuffer();
		for( int i=0;i<list.size();i++ ){
			Industry industry = list.get(i);
			int id = industry.getId();
			buf.append( id );
			buf.append(  " "); 
		} 
		return buf.toString();
	}
	
	/**
	 * 通过字符串，拆分返回int数组
	 * @param arr
	 * @return
	 */
	public static int[] getMenuIdArray( String arr ){
		
		// trim removes that trailing space. Any empty piece left by split keeps its slot at 0, so
		// "" yields the one-element array {0}.
		String[] arrays = arr.trim().split( " " );
	    int[] ids = new int[arrays.length];
		for( int i=0;i<arrays.length;i++ ){
			if( arrays[i] != null && !arrays[i].equals("") && arrays[i].length()>0){
				String str = arrays[i];
				ids[i] =  Integer.parseInt(str);
			}	
		}
		
	    return ids;
	}
	
	/**
	 * 将SharePreference中取到的信息转化成集合返回
	 * @param array
	 * @return
	 */
	public static List<Industry> getMenuListForArray( int[] array ){
	    List<Industry> list = new ArrayList<Industry>();
	    List<Industry> allList = getListMenuData();
	    for( int i=0;i<array.length;i++ ){
	    	int id = array[i];
	    	Log.d( "DatasUtil","用户自定义设置的频道 Id:"+id );
	    	for( int j=0;j<allList.size();j++ ){
	    		// An id with no matching menu entry is skipped, and a repeated id adds the same
	    		// entry again.
	    		if( id == allList.get(j).getId() ){
	    			Log.d( "DatasUtil","添加的频道："+allList.get(j).toString() );
	    			list.add( allList.get(j) );
	    		}
	    	}
	    }
	    return list;
	}
	

}
