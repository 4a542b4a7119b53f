/*
 * Binds View references to fields marked with ViewInject, looking up each annotated id with
 * findViewById and writing the result into the field through reflection. buildAllView walks the
 * fields declared by the object's runtime class and passes each one to findView, which skips
 * fields without the annotation and ids not above zero. The id-based findView overloads are
 * generic casts over findViewById.
 */
package cn.bravonix.client.ui.view;

import android.app.Activity;
import android.view.View;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

/**
 * Android UI填充类，通过注解实现布局与界面控制的分离<br><br>
 * 详细使用方法如下：<br>
 *
 * 在成员变量上添加注解，传入对应控件的id，<br>
 * 	<ul type="circle">
 * 		<li>findView方法将一个加有注解的成员变量绑定到对应控件</li>
 * 		<li>buildAllView方法扫描类中加有注解的成员变量，并自动绑定对应控件</li>
 * 		<li>没有指定id（id不大于0）的成员变量会被跳过</li>
 * </ul><br>
 *
 * buildAllView传入activity或View对象，扫描其中所有加有注解的成员变量并自动绑定到对应控件<br>
 *
 * findView(View, int)和findView(Activity, int)是findViewById的泛型封装<br>
 * 例如：当需要在View中获取子View的子控件，可以将子View的引用传入findView方法，不用再调用findViewById这种代码<br>
 */


public class ViewBuilder {


	/***
	 * 此方法为核心代码，活用反射，以代替原有findViewById<br>
	 * 从而构造一组UI组件类似Spring中的IOC
	 * @param activity
	 * @param field
	 * @throws IllegalAccessException
	 */
	public static void findView(Activity activity,
			Field field) throws IllegalAccessException {
		if (field.isAnnotationPresent(ViewInject.class)) {
			ViewInject annotation = field.getAnnotation(ViewInject.class);
			int id = annotation.id();
			if (id>0) {
				// setAccessible lets private fields be written; if the found view does not fit the
				// field type, Field.set throws IllegalArgumentException, and an id with no match
				// stores null.
				field.setAccessible(true);
				field.set(activity, activity.findViewById(id));
			}
		}

	}
	
	public static void findView(View view,
			Field field) throws IllegalAccessException {
		if (field.isAnnotationPresent(ViewInject.class)) {
			ViewInject annotation = field.getAnnotation(ViewInject.class);
			int id = annotation.id();
			if (id>0) {
				field.setAccessible(true);
				// The field is written on the view object itself, with the id looked up in that
				// view and its descendants.
				field.set(view, view.findViewById(id));
			}
		}

	}

	
	/**
	 * 对Activity组件进行初始化
	 * @param activity
	 * @throws IllegalAccessException
	 */
	public static void buildAllView(Activity activity)
			throws IllegalAccessException {
		// getDeclaredFields excludes superclass fields, so annotated fields of a parent class are
		// not bound.
		Field[] fields = activity.getClass().getDeclaredFields();
		for (Field field : fields) {
			findView(activity, field);
		}
	}
	
	/**
	 * 对View组件进行初始化
	 * @param view
	 * @throws IllegalAccessException
	 */
	public static void buildAllView(View view)
			throws IllegalAccessException {
		Field[] fields = view.getClass().getDeclaredFields();
		for (Field field : fields) {
			findView(view, field);
		}
	}
	
	/**
	 * View的findViewById
	 * @param view
	 * @param id
	 */
	public static final <T extends View> T findView(View view,int id){
		// The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
		// assigns the result.
		return (T)view.findViewById(id);
	}
	
	/**
	 * Activity的findViewById
	 * @param activity
	 * @param id
	 */
	public static final <T extends View> T findView(Activity activity,int id){
		return (T)activity.findViewById(id);
	}
	
	/**
	 * 定义注解<br>
	 */
	@Inherited
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public static @interface ViewInject {
		/**
		 * With the default -1, an annotation without an id makes findView do nothing.
		 */
		int id() default -1;
	}

}
