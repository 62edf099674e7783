package com.dorvizo.donco.main.modle.bean.store;

/**
 * description : 蛋糕分类菜单项，字段与打包方式同 ClassicBean（tagBaseId、tagName、sImgUrl）
 */
public class SubMenuBean extends ClassicBean {
}
