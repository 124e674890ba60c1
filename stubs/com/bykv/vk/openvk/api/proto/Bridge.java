// Stand-in for the Pangle SDK's bridge interface: types and the members the app's code calls.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    ValueSet values();

    Object call(int callName, ValueSet valueSet, Class resultClass);
}
