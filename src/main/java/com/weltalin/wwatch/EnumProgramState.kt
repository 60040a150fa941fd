package com.weltalin.wwatch

/**
 * Stages of app start-up, from first loading to the channel page.
 */
enum class EnumProgramState {
    //start loading app
    OpenAppLoading,
    //account data
    CheckAndDownLoadData,
    //check terms page and login accout page
    CheckIfFirstUse,
    //into login page
    LoginPage,
    //Into channels
    MainPage,
    //finish loading channel page
    MainPageFinishLoadChannel,
}
