/*
 * An empty type with no fields or methods.
 */
package com.rennolix.tjp.decoration.model.menu;

public class DecorateBottomMenuModel {
}
