/*
 * Static helpers that each return a one-item ItemStack with a display name, with or without a lore
 * list and a legacy data byte. Every overload creates the stack, edits its ItemMeta, and writes
 * that meta back onto the stack.
 */
package me.donut.cc.util;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {
    public static ItemStack newItem(Material material, byte data, String displayname, String... lore){
        // Amount 1 and damage 0; the data byte picks a legacy material variant through this
        // deprecated constructor.
        ItemStack res = new ItemStack(material, 1, (short) 0, data);
        ItemMeta resMeta = res.getItemMeta();
        resMeta.setDisplayName(displayname);
        // With no lore arguments the varargs array is empty, so the lore becomes an empty list.
        resMeta.setLore(Arrays.asList(lore));
        // getItemMeta hands out a copy, so without setItemMeta the name and lore would be lost.
        res.setItemMeta(resMeta);
        return res;
    }
    public static ItemStack newItem(Material material, byte data, String displayname){
        ItemStack res = new ItemStack(material, 1, (short) 0, data);
        ItemMeta resMeta = res.getItemMeta();
        resMeta.setDisplayName(displayname);
        res.setItemMeta(resMeta);
        return res;
    }
    public static ItemStack newItem(Material material, String displayname, String... lore){
        // The single-argument constructor gives amount 1 and no data byte.
        ItemStack res = new ItemStack(material);
        ItemMeta resMeta = res.getItemMeta();
        resMeta.setDisplayName(displayname);
        resMeta.setLore(Arrays.asList(lore));
        res.setItemMeta(resMeta);
        return res;
    }
    public static ItemStack newItem(Material material, String displayname){
        ItemStack res = new ItemStack(material);
        ItemMeta resMeta = res.getItemMeta();
        resMeta.setDisplayName(displayname);
        res.setItemMeta(resMeta);
        return res;
    }
}
