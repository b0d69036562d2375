package com.lorneria.businesscircle.fragment.client
