package com.obrovan.fasele3lany.di

import com.obrovan.fasele3lany.network.FaselE3lanyApiService
import com.obrovan.fasele3lany.utils.NetworkHelper

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object RetrofitModule {

    /**
     * Unscoped: every call builds a new service. The headers are read per request, so a login
     * made after the service was built is still sent.
     */
    @Provides
    fun providesFaselE3lanyApiService(): FaselE3lanyApiService = Retrofit.Builder()
        .baseUrl(NetworkHelper.baseUrl)
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                .addHeader("lang", "en")
                .addHeader("Authorization", NetworkHelper.authenticationToken)
                .build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
        .create(FaselE3lanyApiService::class.java)
}
