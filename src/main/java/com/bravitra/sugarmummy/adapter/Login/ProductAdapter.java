/*
 * Plugs country data into LocationGroupAdapter. Each Classify becomes a group under its title, and
 * each Des in its des list becomes a row showing its country.
 */
package com.bravitra.sugarmummy.adapter.Login;

import android.content.Context;

import com.bravitra.sugarmummy.bean.login.location.Product;

import java.util.List;

/**
 * Countries grouped under their titles.
 */
public class ProductAdapter extends LocationGroupAdapter<Product.Classify, Product.Classify.Des> {

    public ProductAdapter(Context context, List<Product.Classify> mlist) {
        super(context, mlist);
    }

    @Override
    String getTitle(Product.Classify group) {
        return group.getTitle();
    }

    @Override
    List<Product.Classify.Des> getDes(Product.Classify group) {
        return group.des;
    }

    @Override
    String getName(Product.Classify.Des des) {
        return des.getCountry();
    }
}
