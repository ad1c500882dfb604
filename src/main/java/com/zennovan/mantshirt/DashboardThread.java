/*
 * Runs SuitResourceManager.initSuitFiles for the dashboard on its own thread once start is called.
 */
package com.zennovan.mantshirt;

class DashboardThread extends Thread {

    final ZRDashboardActivity dashboard;

    DashboardThread(ZRDashboardActivity dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void run() {
        new SuitResourceManager(dashboard).initSuitFiles();
    }
    
}
