/*
 * Supplies a single dependent mapper, the data-binding base-adapters DataBinderMapperImpl, through
 * a(); the static block builds an empty SparseIntArray.
 */
package com.cyberix.rahihijaziurducalender;

import android.util.SparseIntArray;

import androidx.databinding.a_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {

  static {
    new SparseIntArray(0);
  }

  @Override
  public List<a_2> a() {
    ArrayList<a_2> result = new ArrayList<a_2>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

}
