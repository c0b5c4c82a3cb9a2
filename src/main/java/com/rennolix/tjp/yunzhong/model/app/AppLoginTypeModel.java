/*
 * An empty type with no fields or methods.
 */
package com.rennolix.tjp.yunzhong.model.app;

public class AppLoginTypeModel {
}
