package com.newrelic.rpm.dao;

import android.content.ContentResolver;

import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.rest.CoreService;

import org.greenrobot.eventbus.EventBus;

/**
 * Written from its callers in the older activities: DAOModule builds it, ErrorDetailFragment
 * calls it, and its callbacks ErrorEventsDAOImpl$1 (an error's detail) and $2 (the error list,
 * labelled with the name given) post the answers on the bus.
 */
public class ErrorEventsDAOImpl implements ErrorEventsDAO {

    final EventBus bus;
    private final ContentResolver resolver;
    private final CoreService service;

    public ErrorEventsDAOImpl(EventBus bus, ContentResolver resolver, CoreService service) {
        this.bus = bus;
        this.resolver = resolver;
        this.service = service;
    }

    private String currentAccountId() {
        NRAccount account = ProviderHelper.getCurrentAccount(resolver);
        return account != null ? String.valueOf(account.getAccountId()) : null;
    }

    @Override
    public void getErrorDetail(String appId, final String errorId, String accountGuid) {
        service.getErrorById(currentAccountId(), appId, errorId).enqueue(new ErrorEventsDAOImpl$1(this));
    }

    @Override
    public void getErrorList(String platformId, String appId, String duration, String endTime) {
        service.getErrorsForApplicationIdWithDuration(currentAccountId(), appId, duration, endTime).enqueue(new ErrorEventsDAOImpl$2(this, platformId));
    }
}
