/*
 * Dagger module whose only role is including LbsDataModel in the graph.
 */
package com.telrinex.sdk.lbs.data.model;

@dagger.Module(
    includes = LbsDataModel.class
)
public final class HiltWrapper_LbsDataModel {
}
