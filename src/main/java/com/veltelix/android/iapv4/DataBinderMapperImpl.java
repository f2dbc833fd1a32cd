package com.veltelix.android.iapv4;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

/**
 * Data-binding mapper for this package. It defines no mappings of its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  static {
    new SparseIntArray(0);
  }
}
